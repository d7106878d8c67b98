/*
 * Holds Lottie font lookup state: two typeface caches (one keyed by a string pair, one by name), a
 * reusable key pair, a default ".ttf" extension, and the asset manager of the view hosting the
 * drawable.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.utils.Logger;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontAssets {
    public final Map<MutablePair<String>, Typeface> fontCache = new HashMap();
    public String fontExtension = ".ttf";
    public final AssetManager assets;
    public final MutablePair<String> tempPair = new MutablePair<>();
    public final Map<String, Typeface> typefaceCache = new HashMap();

    public FontAssets(Drawable.Callback callback) {
        // Assets can only be reached through a View's context. For any other callback the manager
        // stays null and a warning is logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }
}
