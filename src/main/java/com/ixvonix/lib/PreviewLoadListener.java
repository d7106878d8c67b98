package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.KeepPaintingView;

/**
 * The "keep painting" card's preview load: once the picture is in, the card slides in and the
 * picture is recorded as offered today; if it cannot load, the card stays hidden.
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final KeepPaintingView view;

    public PreviewLoadListener(KeepPaintingView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        view.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        KeepPaintingView.showAndRecord(view);
        return false;
    }
}
