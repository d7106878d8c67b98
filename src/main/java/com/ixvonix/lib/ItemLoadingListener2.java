/*
 * Glide request listener for a search-result row: when the drawable is ready, it hides the
 * holder's loading animation view if there is one. On failure it does nothing. Both callbacks
 * return false, so Glide still runs its normal handling and delivers the resource or the error to
 * the target.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class ItemLoadingListener2 implements RequestListener<Drawable> {
    public final SearchResultAdapter.TaskViewHolder holder;

    public ItemLoadingListener2(SearchResultAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
            boolean isFirstResource) {
        // On failure the loading view stays visible.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        ItemLoadingView loadingView = holder.getAnimationView();
        // The holder may have no animation view, and then nothing is hidden.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        return false;
    }
}
