package com.ixvonix.lib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the UGC list screen from each load result. Ordinal 0 shows the data, 1 shows the empty
 * view and flags an error, 2 shows the list with a loading view.
 */
public final class UgcListObserver implements Observer {
    public final OwnerFragment fragment;

    public UgcListObserver(OwnerFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public final void a(Object obj) {
        DailyDataResult dailyDataResult;
        OwnerFragment ownerFragment = this.fragment;
        LoadResult loadResult = (LoadResult) obj;
        OwnerFragment companion = OwnerFragment.Companion;
        Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
        StringBuilder sb = new StringBuilder();
        sb.append("onChange, status: ");
        LoadStatus loadStatus = null;
        sb.append(loadResult == null ? null : loadResult.status);
        sb.append(", message: ");
        sb.append(loadResult == null ? null : loadResult.message);
        sb.append(", data: ");
        sb.append((loadResult == null || (dailyDataResult = (DailyDataResult) loadResult.data) == null) ? null : Integer.valueOf(dailyDataResult.size()));
        sb.toString();
        if (loadResult != null) {
            loadStatus = loadResult.status;
        }
        // A null result or null status changes nothing on screen.
        if (loadStatus != null) {
            int ordinal = loadStatus.ordinal();
            if (ordinal == 0) {
                DailyDataResult dailyDataResult2 = (DailyDataResult) loadResult.data;
                // Success without data counts as empty, not as an error; hasError is cleared in
                // both cases.
                if (dailyDataResult2 == null) {
                    ownerFragment.showEmptyView(true);
                } else {
                    PaintingTaskAdapter2 paintingTaskAdapter2 = ownerFragment.ugcListAdapter;
                    if (paintingTaskAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ugcListAdapter");
                        throw null;
                    }
                    paintingTaskAdapter2.submitList(dailyDataResult2);
                    RecyclerView.g adapter = ownerFragment.ugcListAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ugcListAdapter");
                        throw null;
                    }
                    adapter.a_3.b();
                    ownerFragment.showEmptyView(false);
                }
                ownerFragment.hasError = false;
            } else if (ordinal == 1) {
                ownerFragment.showEmptyView(true);
                ownerFragment.hasError = true;
            } else if (ordinal == 2) {
                ViewGroup viewGroup = ownerFragment.rvUgcList;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvUgcList");
                    throw null;
                }
                viewGroup.setVisibility(0);
                ViewGroup emptyView = ownerFragment.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                emptyView.setVisibility(8);
                // While isRefreshing is set, the loading view is left untouched.
                if (!ownerFragment.isRefreshing) {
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
