package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.FestivalEntranceImageView;

/**
 * Posted 5 s after the festival entrance has scaled in: shows its close button, if the entrance is
 * still showing.
 */
public final class FestivalCloseButtonRunnable implements Runnable {
    public final FestivalEntranceImageView view;

    public FestivalCloseButtonRunnable(FestivalEntranceImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.showing) {
            view.closeButton.setVisibility(View.VISIBLE);
        }
    }
}
