/*
 * Applies each daily task-list load result to the owning activity. While loading, it shows the
 * list, hides the empty view, and shows the loading view unless refreshing is true. Any other
 * status sets needsRefresh from isError. A success whose data has a display list then starts an
 * asynchronous collect-list request with a CollectStatusCallback holding that list and the
 * activity, and every other case calls updateTaskListState directly.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DailyDetailListener implements Observer<Resource<PaintingTaskBriefList>> {
    public final DailyDetailActivity activity;

    public DailyDetailListener(DailyDetailActivity dailyDetailActivity) {
        this.activity = dailyDetailActivity;
    }

    @Override
    public final void onChanged(Resource<PaintingTaskBriefList> obj) {
        PaintingTaskBriefList fullBriefList;
        List<PaintingTaskBrief> fullList;
        DailyDetailActivity dailyDetailActivity = this.activity;
        Resource<PaintingTaskBriefList> loadResult = obj;
        Intrinsics.checkNotNullParameter(dailyDetailActivity, "this$0");
        StringBuilder append = new StringBuilder().append("onChange, status: ");
        // The summary logs the full list, while the success branch below works on the display
        // list.
        append.append(loadResult == null ? (LoadState) null : loadResult.status).append(", message: ").append(loadResult == null ? (String) null : loadResult.message).append(", data: ");
        if (loadResult != null && (fullBriefList = (PaintingTaskBriefList) loadResult.data) != null) {
            fullList = fullBriefList.getFullList();
        } else {
            fullList = null;
        }
        append.append(fullList).toString();
        LoadState loadStatus = loadResult == null ? (LoadState) null : loadResult.status;
        // A null result or status changes nothing.
        if (loadStatus != null) {
            // Set to 1 once the asynchronous request has been started, so the direct state update
            // at the end is skipped.
            int i = 0;
            if (loadStatus == LoadState.LOADING) {
                ViewGroup viewGroup = dailyDetailActivity.taskList;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
                // 0 is View.VISIBLE and 8, below, is View.GONE.
                viewGroup.setVisibility(0);
                View view = dailyDetailActivity.emptyView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                view.setVisibility(8);
                // During a refresh the loading view's visibility is left as it was.
                if (!dailyDetailActivity.refreshing) {
                    ViewGroup viewGroup2 = dailyDetailActivity.loadingView;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    viewGroup2.setVisibility(0);
                }
            } else {
                if (loadStatus == LoadState.SUCCESS) {
                    PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) loadResult.data;
                    if (paintingTaskBriefList != null) {
                        List<PaintingTaskBrief> displayList = paintingTaskBriefList.getDisplayList();
                        if (displayList != null) {
                            PaintingTaskManager.INSTANCE.retrieveCollectListAsync(1, new CollectStatusCallback(displayList, dailyDetailActivity));
                            i = 1;
                        }
                    }
                }
                // loadResult is non-null here because its status was read; loading results never
                // reach this line, so needsRefresh keeps its earlier value while loading.
                dailyDetailActivity.needsRefresh = loadResult.isError();
                if (i == 0) {
                    // Runs for every non-loading result that did not start the request, such as an
                    // error or a success without data or without a display list.
                    dailyDetailActivity.updateTaskListState();
                }
            }
        }
    }
}
