/*
 * Reacts to each Resource update for the Ugc list by driving the owning fragment's views. Ordinal
 * 0 submits the paged data or shows the empty view; ordinal 1 shows the empty view and sets
 * hasError; ordinal 2 shows the list and, unless loadingInProgress is set, the loading view. A
 * null update or null status changes nothing.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class UgcListObserver implements Observer<Object> {
    public final UgcFragment fragment;

    public UgcListObserver(UgcFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PagedList dailyDataResult;
        UgcFragment ownerFragment = this.fragment;
        Resource loadResult = (Resource) obj;
        Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
        StringBuilder sb = new StringBuilder();
        sb.append("onChange, status: ");
        LoadState loadStatus = null;
        sb.append(loadResult == null ? null : loadResult.status);
        sb.append(", message: ");
        sb.append(loadResult == null ? null : loadResult.message);
        sb.append(", data: ");
        sb.append((loadResult == null || (dailyDataResult = (PagedList) loadResult.data) == null) ? null : Integer.valueOf(dailyDataResult.size()));
        sb.toString();
        if (loadResult != null) {
            loadStatus = loadResult.status;
        }
        if (loadStatus != null) {
            // Branches on the enum ordinal, so reordering LoadState constants changes which branch
            // runs; ordinals above 2 have no effect.
            int ordinal = loadStatus.ordinal();
            if (ordinal == 0) {
                PagedList dailyDataResult2 = (PagedList) loadResult.data;
                // A success with null data is shown as empty, yet hasError is still cleared below.
                if (dailyDataResult2 == null) {
                    ownerFragment.showEmptyView(true);
                } else {
                    PaintingTaskAdapter2 paintingTaskAdapter2 = ownerFragment.ugcListAdapter;
                    if (paintingTaskAdapter2 == null) {
                        // Each lateinit view or adapter that is still null throws
                        // UninitializedPropertyAccessException rather than being skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("ugcListAdapter");
                        throw null;
                    }
                    // After submitList, the adapter is read again from the fragment and gets
                    // notifyDataSetChanged, so all bound rows are refreshed.
                    paintingTaskAdapter2.submitList(dailyDataResult2);
                    RecyclerView.Adapter adapter = ownerFragment.ugcListAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ugcListAdapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    ownerFragment.showEmptyView(false);
                }
                ownerFragment.hasError = false;
            } else if (ordinal == 1) {
                ownerFragment.showEmptyView(true);
                ownerFragment.hasError = true;
            } else if (ordinal == 2) {
                // During loading the list becomes visible (0) and the empty view gone (8); the
                // loading view is shown only when the fragment's loadingInProgress flag is false.
                ViewGroup viewGroup = ownerFragment.ugcRecyclerView;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ugcRecyclerView");
                    throw null;
                }
                viewGroup.setVisibility(0);
                ViewGroup emptyView = ownerFragment.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                emptyView.setVisibility(8);
                if (!ownerFragment.loadingInProgress) {
                    ViewGroup loadingView = ownerFragment.loadingView;
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    loadingView.setVisibility(0);
                }
                ownerFragment.hasError = false;
            }
        }
    }
}
