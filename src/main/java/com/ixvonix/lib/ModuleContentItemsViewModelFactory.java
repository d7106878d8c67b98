/*
 * Builds the view model for one module's pictures, carrying the module key and type it was given
 * into ModuleContentItemsViewModel, which reuses or creates that key's shared ModuleContentLoader.
 * A null application or key is rejected here, when the factory is made, rather than later in
 * create.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleContentItemsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;
    public final String moduleKey;
    public final int moduleType;

    public ModuleContentItemsViewModelFactory(Application appContext, String moduleKey, int moduleType) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        this.appContext = appContext;
        this.moduleKey = moduleKey;
        this.moduleType = moduleType;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is only checked for null. Each call returns a new
        // ModuleContentItemsViewModel, cast to whatever type was asked for.
        return (T) new ModuleContentItemsViewModel(this.appContext, this.moduleKey, this.moduleType);
    }
}
