/*
 * Feeds a RecyclerView with one header row followed by paged EventItem cards. Adapter positions
 * are shifted by one: position 0 is the header, with view type -1, and position p shows paged item
 * p-1. submitList keeps its own copy of the items in items. When a new list has the same nonzero
 * size, it compares element by element and notifies only the changed rows; otherwise it rebuilds
 * the copy and refreshes everything. Binding a card fills its text and image, sets a click
 * listener and logs a card event.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventListAdapter extends PagedListAdapter<EventItem, RecyclerView.ViewHolder> {
    /**
     * Shared by every instance; PagedListAdapter uses it to diff successive lists.
     */
    public static final DiffUtil.ItemCallback<EventItem> DIFF_CALLBACK;
    public final Context context;
    /**
     * Copy of the last submitted list, read only by submitList to find changed positions; it is
     * kept apart from PagedListAdapter's own list.
     */
    public List<EventItem> items;
    
    static {
        DIFF_CALLBACK = new DiffUtil.ItemCallback<EventItem>() {
            @Override
            public boolean areItemsTheSame( final EventItem oldItem, final EventItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Two items count as the same item only when they are equal by equals.
                return Intrinsics.areEqual(oldItem, newItem);
            }
            
            @Override
            public boolean areContentsTheSame( final EventItem oldItem, final EventItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Contents are compared by key alone; this runs only after areItemsTheSame has
                // returned true.
                return Intrinsics.areEqual((Object)oldItem.getKey(), (Object)newItem.getKey());
            }
        };
    }
    
    public EventListAdapter(final Context context) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList<EventItem>();
    }
    
    // One extra row for the header at position 0.
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The header row has nothing to bind.
        if (this.getItemViewType(position) == -1) {
            return;
        }
        // Shifts back by one past the header, so adapter position 3 reads paged item 2. getItem
        // returns null for a placeholder that has not loaded yet, and then the row is left as it
        // is.
        final EventItem item = this.getItem(position - 1);
        if (item == null) {
            return;
        }
        ItemViewHolder holder;
        // Guards against a holder of another type reaching this path.
        if (viewHolder instanceof ItemViewHolder) {
            holder = (ItemViewHolder)viewHolder;
        }
        else {
            holder = null;
        }
        if (holder == null) {
            return;
        }
        final String brief = item.getBrief();
        Intrinsics.checkNotNullParameter(brief, "title");
        holder.titleView.setText((CharSequence)brief);
        final String description = item.getDescription();
        Intrinsics.checkNotNullParameter(description, "subtitle");
        holder.subtitleView.setText((CharSequence)description);
        final String img = item.getImg();
        Intrinsics.checkNotNullParameter(img, "url");
        // Loads the image URL into the icon view through StringUtils2's loader.
        StringUtils2.loadImage(holder.iconView, img).into(holder.iconView);
        final Context context = this.context;
        final String link = item.getLink();
        final String key = item.getKey();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(link, "url");
        Intrinsics.checkNotNullParameter(key, "key");
        // A new listener is set on every bind, so a recycled row always opens the link of its
        // current item.
        holder.itemView.setOnClickListener((View.OnClickListener)new FacebookShareClickListener(context, link, key));
        final String button_text = item.getButton_text();
        Intrinsics.checkNotNullParameter(button_text, "text");
        holder.buttonView.setText((CharSequence)button_text);
        final EventTracker.Companion companion = EventTracker.Companion;
        final Bundle bundle = new Bundle();
        bundle.putString("cardName", item.getKey());
        // Logged on each bind, so a card scrolled back into view is logged again.
        companion.logEvent("Event_Card_onCreate", bundle);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // -1 matches the header type from getItemViewType; every other type gets the card layout.
        if (viewType == -1) {
            final Context context = this.context;
            return new HeaderViewHolder(context, StringUtils2.inflateView(context, R.layout.layout_event_fragment_header, viewGroup, false, "from(context).inflate(R.layout.layout_event_fragment_header, parent, false)"));
        }
        final Context context2 = this.context;
        return new ItemViewHolder(context2, StringUtils2.inflateView(context2, R.layout.layout_event_list_item, viewGroup, false, "from(context).inflate(R.layout.layout_event_list_item, parent, false)"));
    }
    
    @Override
    public void submitList(final PagedList<EventItem> pagedList) {
        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        // The parent submission runs first, and then the local copy is brought in line.
        super.submitList(pagedList);
        // Example: an old copy of 5 items and a new list of 5 whose item 2 differs give a single
        // notifyItemChanged(3). An empty list or any change in size takes the full-refresh branch.
        if (pagedList.size() == this.items.size() && !pagedList.isEmpty()) {
            // Same size: only refresh the rows whose item changed.
            final LinkedHashSet set = new LinkedHashSet();
            final Iterator<EventItem> iterator = pagedList.iterator();
            int n = 0;
            while (iterator.hasNext()) {
                final EventItem eventItem = iterator.next();
                // Index-overflow guard from Kotlin's indexed iteration; n does not go negative for
                // a list whose size fits in an int.
                if (n < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Compares against the old entry before the lines below overwrite it, so this
                // order matters.
                if (!Intrinsics.areEqual(eventItem, this.items.get(n))) {
                    // The set keeps insertion order, so notifications go out in ascending
                    // position.
                    set.add(n);
                }
                final List<EventItem> items = this.items;
                final EventItem obj = eventItem;
                Intrinsics.checkNotNullExpressionValue(obj, "eventItem");
                items.set(n, obj);
                ++n;
            }
            final Iterator iterator2 = set.iterator();
            while (iterator2.hasNext()) {
                final int intValue = ((Number)iterator2.next()).intValue();
                Intrinsics.stringPlus("notifyItemChanged ", (Object)intValue);
                // Adding 1 turns a list index into an adapter position after the header.
                this.notifyItemChanged(intValue + 1);
            }
        }
        else {
            // The copy is rebuilt from scratch, and notifyDataSetChanged redraws every row,
            // including the header.
            this.items.clear();
            final Iterator<EventItem> iterator3 = pagedList.iterator();
            while (iterator3.hasNext()) {
                final EventItem eventItem2 = iterator3.next();
                final List<EventItem> items2 = this.items;
                final EventItem obj2 = eventItem2;
                Intrinsics.checkNotNullExpressionValue(obj2, "eventItem");
                items2.add(obj2);
            }
            this.notifyDataSetChanged();
        }
    }
    
    @Override
    public int getItemViewType(final int position) {
        int n2 = 0;
        // Only position 0 is the header; all other positions return type 0.
        if (position == 0) {
            n2 = -1;
        }
        return n2;
    }
    
    /**
     * Holds the four views of an event card, looked up by platform ids once, when the holder is
     * created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatTextView buttonView;
        public final AppCompatImageView iconView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView titleView;
        
        public ItemViewHolder(final Context context, final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The casts assume the layout uses AppCompat views under these ids; a mismatched type
            // fails with ClassCastException, and a missing id fails the null check.
            final View viewById = itemView.findViewById(android.R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(android.R.id.title)");
            this.titleView = (AppCompatTextView)viewById;
            final View viewById2 = itemView.findViewById(android.R.id.text1);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(android.R.id.text1)");
            this.subtitleView = (AppCompatTextView)viewById2;
            final View viewById3 = itemView.findViewById(android.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(android.R.id.icon)");
            this.iconView = (AppCompatImageView)viewById3;
            final View viewById4 = itemView.findViewById(android.R.id.button1);
            Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(android.R.id.button1)");
            this.buttonView = (AppCompatTextView)viewById4;
        }
    }
    
    /**
     * Keeps no view references; it only styles the title once, at creation.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(final Context context, final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            final View viewById = itemView.findViewById(R.id.tv_event_title);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.tv_event_title)");
            final AppCompatTextView appCompatTextView = (AppCompatTextView)viewById;
            final SkinResManager instance = SkinResManager.INSTANCE;
            // The text color changes only when skinning is enabled; otherwise the layout's own
            // color stays.
            if (SkinResManager.skinEnabled) {
                final Resources resources = context.getResources();
                SkinResManager.getRes();
                appCompatTextView.setTextColor(resources.getColor(R.color.module_fragment_item_text_color));
            }
        }
    }
}
