/*
 * Base RecyclerView adapter whose items are held by an AsyncListDiffer. Subclasses supply a
 * DiffUtil.ItemCallback for comparing items and do their own view holder creation and binding.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.AsyncListDiffer.ListListener;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;

public abstract class DiffListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final AsyncListDiffer<T> asyncDiffer;
    public final AsyncListDiffer.ListListener<T> listUpdateListener = new AsyncListDiffer.ListListener<T>() {
        @Override
        public void onCurrentListChanged(List<T> list, List<T> list2) {
            Objects.requireNonNull(DiffListAdapter.this);
        }
    };

    public DiffListAdapter(DiffUtil.ItemCallback<T> itemCallback) {
        // AdapterListUpdateCallback turns each computed diff into notifyItem calls on this
        // adapter, and itemCallback decides item and content equality.
        this.asyncDiffer = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(itemCallback).build());
        this.asyncDiffer.addListListener(this.listUpdateListener);
    }

    @Override
    public int getItemCount() {
        // The count comes from the differ's current list, so it changes only once a submitted
        // list's diff has been applied.
        return this.asyncDiffer.getCurrentList().size();
    }
}
