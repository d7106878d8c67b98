/*
 * Hides a loading view once a Glide image request delivers its drawable, and leaves the view
 * unchanged when the load fails.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class LoadingHideListener implements RequestListener<Drawable> {

    public final ItemLoadingView loadingView;

    public LoadingHideListener(ItemLoadingView itemLoadingView) {
        this.loadingView = itemLoadingView;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        // 8 is View.GONE, so the view also gives up its layout space.
        this.loadingView.setVisibility(8);
        // Returning false lets Glide continue and set the drawable on the target as usual.
        return false;
    }
}
