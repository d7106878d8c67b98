/*
 * Shows feedback items as selectable text rows and keeps the chosen items in an adapter-level set
 * that outlives view recycling. Binding takes each row's checked state from that set and repaints
 * it. Clicks on the title go to a FeedbackItemClickListener that holds the view holder. When a
 * holder reports a checked change through its per-bind listener, the adapter adds the item to the
 * set or removes it, then hands the whole set to the SelectionListener, if one is set.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts as the shared empty list, so getItemCount returns 0 until a list is assigned.
     */
    public List<FeedbackItem> items = EmptyList.INSTANCE;
    /**
     * This same set object, not a copy, is passed to onSelectionChanged. A receiver therefore sees
     * later changes and can also modify the adapter's selection.
     */
    public final HashSet<FeedbackItem> selected = new HashSet<>();
    public SelectionListener listener;

    public final static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView;

        public FeedbackItem item;

        public boolean checked;

        public OnItemCheckedListener itemListener;

        public interface OnItemCheckedListener {
            void onItemChecked(FeedbackItem item, boolean checked);
        }

        /**
         * Always repaints the background. It reports to the listener only when both an item and a
         * listener are set, so a holder being rebound with its item cleared gets repainted without
         * a callback.
         */
        public final void updateCheckedState() {
            this.titleView.setBackgroundResource(this.checked ? R.drawable.bg_feedback_item_checked : R.drawable.bg_feedback_item_normal);
            FeedbackItem feedbackItem = this.item;
            if (feedbackItem != null) {
                OnItemCheckedListener onItemCheckedListener = this.itemListener;
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onItemChecked(feedbackItem, this.checked);
                }
            }
        }

        public FeedbackViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // The click listener is attached once, when the holder is created, and keeps the
            // holder rather than an item. Clicks therefore act on whatever item the holder
            // currently has bound.
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (AppCompatTextView) findViewById;
            findViewById.setOnClickListener(new FeedbackItemClickListener(this));
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(HashSet<FeedbackItem> selected);
    }

    public FeedbackListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Holders of any other type are skipped, not cast.
        FeedbackViewHolder feedbackViewHolder = viewHolder instanceof FeedbackViewHolder ? (FeedbackViewHolder) viewHolder : null;
        if (feedbackViewHolder == null) {
            return;
        }
        // getOrNull yields null for an out-of-range position, so a stale position binds nothing
        // instead of throwing.
        FeedbackItem feedbackItem = (FeedbackItem) CollectionsKt.getOrNull(this.items, position);
        if (feedbackItem == null) {
            return;
        }
        // Clearing the item first means updateCheckedState only repaints here and does not report
        // back. For example, an item already in the set gives checked true and the checked
        // background, and the set is not touched again.
        feedbackViewHolder.item = null;
        // The checked state comes from membership in the shared set, so recycled holders never
        // carry over another row's state.
        feedbackViewHolder.checked = this.selected.contains(feedbackItem);
        feedbackViewHolder.updateCheckedState();
        Intrinsics.checkNotNullParameter(feedbackItem, "item");
        feedbackViewHolder.item = feedbackItem;
        // The title is the item's string resource, resolved with the row view's own context.
        feedbackViewHolder.titleView.setText(feedbackViewHolder.itemView.getContext().getString(feedbackItem.resId));

        // A new listener is installed on every bind. Adding an item already present, or removing
        // one that is absent, leaves the HashSet unchanged, but the SelectionListener is still
        // notified.
        feedbackViewHolder.itemListener = new FeedbackViewHolder.OnItemCheckedListener() {
            @Override
            public void onItemChecked(FeedbackItem item, boolean checked) {
                Intrinsics.checkNotNullParameter(item, "item");
                if (checked) {
                    FeedbackListAdapter.this.selected.add(item);
                } else {
                    FeedbackListAdapter.this.selected.remove(item);
                }
                SelectionListener listener = FeedbackListAdapter.this.listener;
                if (listener != null) listener.onSelectionChanged(FeedbackListAdapter.this.selected);
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        View itemView = StringUtils2.inflate(this.context, R.layout.layout_feedback_list_item, parent, false, "from(context).inflate(R.layout.layout_feedback_list_item, parent, false)");
        return new FeedbackViewHolder(itemView);
    }
}
