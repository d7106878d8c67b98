/*
 * Glide listener that hides an item's loading placeholder once its image is ready.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class GlideLoadingListener implements RequestListener<Drawable> {
    public final ItemLoadingView loadingView;

    public GlideLoadingListener(ItemLoadingView itemLoadingView) {
        this.loadingView = itemLoadingView;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
        // 8 is View.GONE. Returning false lets Glide still put the drawable into the target.
        this.loadingView.setVisibility(8);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        // Returning false leaves failure handling to Glide; the loading view keeps its current
        // visibility.
        return false;
    }
}
