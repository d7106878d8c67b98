package com.bumptech.glide;

import android.content.Context;

import com.norsalix.art.manager.PaintAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes for the app's PaintAppGlideModule (the build runs no
 * annotation processor): Glide loads this class by name at its first use and applies the module.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PaintAppGlideModule appGlideModule = new PaintAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
