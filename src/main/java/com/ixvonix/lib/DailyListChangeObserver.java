/*
 * Reacts to each Resource emitted for a DailyLegacyFragment's daily list by branching on its load
 * state. At ordinal 0 with items, it asks PaintingTaskManager for the collected set and hands the
 * items to a DailyListCallback. Ordinal 0 with no items, and ordinal 1, show the empty view.
 * Ordinal 2 shows the list and the header progress bar, and also the loading view unless the
 * fragment is refreshing. Ordinals 0 and 2 clear the fragment's needsRefresh flag; ordinal 1 sets
 * it.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DailyListChangeObserver implements Observer {
    public final DailyLegacyFragment fragment;

    public DailyListChangeObserver(DailyLegacyFragment dailyLegacyFragment) {
        this.fragment = dailyLegacyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DailyLegacyFragment dailyLegacyFragment = this.fragment;
        Resource resource = (Resource) obj;
        String str = DailyLegacyFragment.TAG;
        Intrinsics.checkNotNullParameter(dailyLegacyFragment, "this$0");
        StringBuilder sb = new StringBuilder().append("onChange, status: ");
        List<PaintingTaskBrief> items = null;
        StringBuilder sb2 = sb.append(resource == null ? null : resource.status).append(", message: ")
                .append(resource == null ? (Object) null : (Object) resource.message).append(", data: ");
        ModuleContentItems moduleContentItems;
        List<PaintingTaskBrief> list;
        Integer num;
        if (resource != null && (moduleContentItems = (ModuleContentItems) resource.data) != null && (list = moduleContentItems.getItems()) != null) {
            num = list.size();
        } else {
            num = null;
        }
        sb2.append(num).toString();
        // A null resource or a null status leaves the fragment untouched.
        LoadState loadState = resource == null ? null : resource.status;
        if (loadState != null) {
            int ordinal = loadState.ordinal();
            if (ordinal == 0) {
                // Today's date is read before the request is made and is handed to the callback.
                String todayDate = dailyLegacyFragment.getTodayDate();
                // Pending when the fragment is attached and the stored last-gift date is non-empty
                // and not before today. The test is a string compareTo, so it follows calendar
                // order only if getTodayDate's format sorts that way.
                boolean isDailyUnlockedPending = dailyLegacyFragment.getActivity() != null && dailyLegacyFragment.lastGiftOpenedDate.length() != 0 && dailyLegacyFragment.lastGiftOpenedDate.compareTo(dailyLegacyFragment.getTodayDate()) >= 0;
                ModuleContentItems data = (ModuleContentItems) resource.data;
                if (data != null) {
                    items = data.getItems();
                }
                if (items != null && !items.isEmpty()) {
                    // The callback gets the items, the pending flag and the captured date. The 1
                    // is passed through as it stands.
                    PaintingTaskManager.INSTANCE.retrieveCollectListAsync(1, new DailyListCallback(dailyLegacyFragment, items, isDailyUnlockedPending, todayDate));
                } else {
                    dailyLegacyFragment.showEmptyView();
                }
                // Cleared as soon as the request is issued, before the asynchronous callback runs.
                dailyLegacyFragment.needsRefresh = false;
            } else if (ordinal != 1) {
                if (ordinal == 2) {
                    ViewGroup viewGroup = dailyLegacyFragment.rvDailyList;
                    if (viewGroup != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        viewGroup.setVisibility(0);
                        ViewGroup viewGroup2 = dailyLegacyFragment.emptyView;
                        if (viewGroup2 != null) {
                            viewGroup2.setVisibility(8);
                            ProgressBar progressBar = dailyLegacyFragment.progressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(0);
                                // During a refresh only the header progress bar shows. The full
                                // loading view appears only for a load that is not a refresh.
                                if (!dailyLegacyFragment.refreshing) {
                                    ViewGroup viewGroup3 = dailyLegacyFragment.loadingView;
                                    if (viewGroup3 != null) {
                                        viewGroup3.setVisibility(0);
                                    } else {
                                        // Each view that is still null throws
                                        // UninitializedPropertyAccessException, named after its
                                        // property, before any later step runs. The throw null
                                        // that follows is never reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                        throw null;
                                    }
                                }
                                dailyLegacyFragment.needsRefresh = false;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("headerProgressBar");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rvDailyList");
                    throw null;
                }
            } else {
                // Ordinal 1 shows the empty view and marks the fragment as needing a refresh.
                dailyLegacyFragment.showEmptyView();
                dailyLegacyFragment.needsRefresh = true;
            }
        }
    }
}
