package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.FestivalEntranceImageView;

/**
 * The festival entrance's close button: hides the entrance, and it is not shown again in this run
 * (FestivalEntranceImageView.entranceShown).
 */
public final class FestivalCloseClickListener implements View.OnClickListener {
    public final FestivalEntranceImageView view;

    public FestivalCloseClickListener(FestivalEntranceImageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        FestivalEntranceImageView.entranceShown = true;
        view.hide();
    }
}
