package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Takes the recommendations of the finished picture: the grid lists them, and the first one that is neither this picture
 * nor already finished becomes the screen's recommended next picture (RecommendBriefObserver).
 * Without an answer (offline) the screen shows none.
 */
public final class RecommendSubscriber implements SingleObserver<RecTaskBriefList> {
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTask task;
    public final String taskId;
    public final String itemId;

    public RecommendSubscriber(TaskFinishedWithRecommendListActivity activity, PaintingTask task, String taskId, String itemId) {
        this.activity = activity;
        this.task = task;
        this.taskId = taskId;
        this.itemId = itemId;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(RecTaskBriefList list) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.showRecommendations(list.getFullList());
        for (PaintingTaskBrief brief : list.getFullList()) {
            if (!brief.getId().equals(taskId) && brief.getExecuteStatus() != ExecuteStatus.Done) {
                new RecommendBriefObserver(activity).accept(brief);
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
