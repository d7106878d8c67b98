/*
 * Glide request listener that hides a loading placeholder view once the image is ready.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class HideOnLoadListener implements RequestListener {

    public final ItemLoadingView view;

    public HideOnLoadListener(ItemLoadingView itemLoadingView) {
        view = itemLoadingView;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        // 8 is View.GONE, so the placeholder stops taking layout space. Returning false lets Glide
        // go on to set the image on its target.
        view.setVisibility(8);
        return false;
    }
}
