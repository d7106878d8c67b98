/*
 * Hides a given view once a Glide request delivers its drawable. The view stays unchanged when the
 * load fails or when no view was given.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ViewHideListener implements RequestListener<Drawable> {

    public final View targetView;

    public ViewHideListener(View view) {
        this.targetView = view;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        View view = this.targetView;
        if (view == null) {
            return false;
        }
        // 8 is View.GONE, so the view also gives up its layout space.
        view.setVisibility(8);
        // Returning false lets Glide still set the drawable on its target.
        return false;
    }
}
