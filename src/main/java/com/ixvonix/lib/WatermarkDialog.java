package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Offers to remove the watermark of a finished picture by watching a rewarded video. The choice
 * goes to the listener; closing the dialog leaves the watermark.
 */
public final class WatermarkDialog extends BaseDialogFragment {
    public static final WatermarkDialog COMPANION = null;
    public Listener listener;

    public interface Listener {
        void onRemoveWatermarkClicked();
    }

    public static WatermarkDialog newInstance() {
        return new WatermarkDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_remove_watermark, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_watch_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onRemoveWatermarkClicked();
                }
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "WaterMark_WatchVideo_onClick", null, 2);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
