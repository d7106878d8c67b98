/*
 * Glide request listener for a search result row. When the image is ready it hides the holder's
 * loading view if there is one, and on failure it leaves the view as it is. Both callbacks return
 * false, so Glide still delivers the image or error to the target as usual.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class LoadingHideListener2 implements RequestListener {
    public final SearchResultAdapter.TaskViewHolder holder;

    public LoadingHideListener2(SearchResultAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        SearchResultAdapter.TaskViewHolder holder = this.holder;
        ItemLoadingView itemLoadingView2 = holder.loadingView;
        // The holder may have no loading view, so it is checked before hiding.
        if (itemLoadingView2 != null) {
            itemLoadingView2.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
