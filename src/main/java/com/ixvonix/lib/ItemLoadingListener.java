/*
 * Glide request listener that hides a view holder's loading animation once the image is ready.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class ItemLoadingListener implements RequestListener {
    public final PaintingTaskAdapter.BaseViewHolder holder;

    public ItemLoadingListener(PaintingTaskAdapter.BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's normal path. The loading view is not
        // touched here.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ItemLoadingView itemLoadingView = this.holder.animationView;
        if (itemLoadingView != null) {
            itemLoadingView.setVisibility(8);
            // Both branches return false, so Glide still delivers the drawable to the target. The
            // listener only hides the loading view (8 is GONE), and only when the holder has one.
            return false;
        }
        return false;
    }
}
