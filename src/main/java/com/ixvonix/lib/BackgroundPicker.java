package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of jigsaw backgrounds to pick from: a tap on an item (BackgroundClickListener) hands its
 * background to listener. JigsawBackgroundAdapter is the one in use.
 */
public abstract class BackgroundPicker<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public BackgroundSelectListener listener;

    public interface BackgroundSelectListener {
        void onBackgroundSelected(JigsawBackground background);
    }
}
