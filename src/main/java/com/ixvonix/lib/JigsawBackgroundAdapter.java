/*
 * Shows one swatch per background in a RecyclerView and marks the one saved as current. A swatch
 * tap goes through the inherited listener to pickListener, which may be set after construction.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.Collections;
import java.util.List;

/**
 * The choose-background panel's list (JigsawChooseBackgroundLayout): one swatch per background,
 * the saved one ("prefJigsawBackground") marked; a tap reaches pickListener.
 */
public final class JigsawBackgroundAdapter extends BackgroundPicker<JigsawBackgroundAdapter.Holder> {
    public final Context context;
    /**
     * Empty until the owner assigns a list; until then getItemCount is 0 and nothing binds.
     */
    public List<JigsawBackground> backgrounds = Collections.emptyList();
    public OnBackgroundPickListener pickListener;

    public interface OnBackgroundPickListener {
        void onBackgroundPicked(JigsawBackground background);
    }

    public JigsawBackgroundAdapter(Context context) {
        this.context = context;
        // Reads pickListener at tap time, so setting or clearing it later takes effect; with none
        // set, a tap does nothing.
        listener = background -> {
            if (pickListener != null) {
                pickListener.onBackgroundPicked(background);
            }
        };
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jigsaw_background_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JigsawBackground background = backgrounds.get(position);
        holder.image.setImageResource(background.getDrawableRes());
        // Compared by identity with the saved background, which is loaded again on each bind.
        holder.itemView.setSelected(background == JigsawBackground.Companion.loadSaved(context));
        // A fresh listener on each bind, so a recycled holder reports its current background.
        holder.itemView.setOnClickListener(new BackgroundClickListener(this, background));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_background);
        }
    }
}
