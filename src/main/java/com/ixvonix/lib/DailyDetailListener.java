package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.List;

/**
 * Updates DailyDetailActivity's list, empty view, loading view and needRefresh from each
 * LoadResult.
 */
public final class DailyDetailListener implements Observer {
    public final DailyDetailActivity activity;

    public DailyDetailListener(DailyDetailActivity dailyDetailActivity) {
        this.activity = dailyDetailActivity;
    }

    @Override // com.ixvonix.lib.Observer
    public final void a(Object obj) {
        PaintingTaskBriefList fullBriefList;
        List<PaintingTaskBrief> fullList;
        DailyDetailActivity dailyDetailActivity = this.activity;
        LoadResult loadResult = (LoadResult) obj;
        DailyDetailActivity dailyDetailActivity2 = DailyDetailActivity.Companion;
        KotlinIntrinsics.checkNotNullParameter(dailyDetailActivity, "this$0");
        StringBuilder append = new StringBuilder().append("onChange, status: ");
        append.append(loadResult == null ? (LoadStatus) null : loadResult.status).append(", message: ").append(loadResult == null ? (String) null : loadResult.message).append(", data: ");
        if (loadResult != null && (fullBriefList = (PaintingTaskBriefList) loadResult.data) != null) {
            fullList = fullBriefList.getFullList();
        } else {
            fullList = null;
        }
        append.append(fullList).toString();
        LoadStatus loadStatus = loadResult == null ? (LoadStatus) null : loadResult.status;
        // A null result or a null status changes nothing.
        if (loadStatus != null) {
            int i = 0;
            if (loadStatus == LoadStatus.LOADING) {
                ViewGroup viewGroup = dailyDetailActivity.taskList;
                if (viewGroup == null) {
                    KotlinIntrinsics.throwUninitializedProperty("rvTaskList");
                    throw null;
                }
                viewGroup.setVisibility(0);
                View view = dailyDetailActivity.emptyView;
                if (view == null) {
                    KotlinIntrinsics.throwUninitializedProperty("emptyView");
                    throw null;
                }
                view.setVisibility(8);
                // The loading view is only shown when mRefreshing is false. In that case it is
                // left as it was.
                if (!dailyDetailActivity.mRefreshing) {
                    ViewGroup viewGroup2 = dailyDetailActivity.loadingView;
                    if (viewGroup2 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("loadingView");
                        throw null;
                    }
                    viewGroup2.setVisibility(0);
                }
            } else {
                // On SUCCESS with a non-null display list, the execute-state query is started with
                // UpdateStatusCallback and updateTaskStatus is not called here. In every other
                // non-LOADING case, including null data, updateTaskStatus is called directly.
                if (loadStatus == LoadStatus.SUCCESS) {
                    PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) loadResult.data;
                    if (paintingTaskBriefList != null) {
                        List<PaintingTaskBrief> displayList = paintingTaskBriefList.getDisplayList();
                        if (displayList != null) {
                            PaintingTaskManager.INSTANCE.queryExecuteStates(1, new UpdateStatusCallback(displayList, dailyDetailActivity));
                            i = 1;
                        }
                    }
                }
                // For every non-LOADING status, needRefresh follows isError().
                dailyDetailActivity.needRefresh = loadResult.isError();
                if (i == 0) {
                    dailyDetailActivity.updateTaskStatus();
                }
            }
        }
    }
}
