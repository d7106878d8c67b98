package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Posted by PaintingTaskAdapter to the item view, so the preview is loaded once the item is laid
 * out: the spinner shows until Glide has the picture (ItemLoadingListener hides it).
 */
public final class PreviewBindRunnable implements Runnable {
    public final RecyclerView.ViewHolder viewHolder;
    public final PaintingTaskBrief brief;

    public PreviewBindRunnable(RecyclerView.ViewHolder viewHolder, PaintingTaskBrief brief) {
        this.viewHolder = viewHolder;
        this.brief = brief;
    }

    @Override
    public void run() {
        PaintingTaskAdapter.BaseViewHolder holder = (PaintingTaskAdapter.BaseViewHolder) viewHolder;
        if (holder.animationView != null) {
            holder.animationView.setVisibility(View.VISIBLE);
        }
        Glide.with(holder.itemView.getContext())
                .load(brief.getPreview(false))
                .listener(new ItemLoadingListener(holder))
                .into(holder.imageViewPreview);
    }
}
