/*
 * Applies a resource snapshot to a list of task briefs and shows them. Each task's collect flag is
 * set from the snapshot, and outside the gallery so is its daily tag. The owner fragment's adapter
 * then receives the list, and a refresh is posted to its list view. An error only switches the
 * owner's content state.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskCollectCallback implements PaintingTaskManager.Callback2 {
    public final List<PaintingTaskBrief> tasks;
    public final PaintingTaskListFragment owner;

    public PaintingTaskCollectCallback(List<PaintingTaskBrief> list, PaintingTaskListFragment fragment) {
        tasks = list;
        owner = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "error");
        // Passes true on failure, whereas onSuccess passes false once the list is filled.
        owner.updateContentState(true);
    }

    @Override
    public void onSuccess(Object tmp0) {
        ResourceSnapshot resourceSnapshot = (ResourceSnapshot) tmp0;
        Intrinsics.checkNotNullParameter(resourceSnapshot, "result");

        // collectedIds must be non-null. dailyTags may be null, in which case no daily tags are
        // set.
        Set<String> collected = resourceSnapshot.collectedIds;
        Map<String, Integer> tags = resourceSnapshot.dailyTags;
        for (PaintingTaskBrief task : tasks) {
            // Every task gets a flag, 1 if its id is in the collected set and 0 otherwise, so
            // earlier flags are always overwritten.
            if (collected.contains(task.getId())) {
                task.setCollect(1);
            } else {
                task.setCollect(0);
            }

            if (!owner.isGallery() && tags != null) {
                // A task whose id is missing from the map keeps whatever daily tag it already had.
                Integer tag = tags.get(task.getId());
                if (tag != null) {
                    task.setDailyTag(tag);
                }
            }
        }

        PaintingTaskAdapter2 taskAdapter = owner.taskAdapter;
        if (taskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
            throw null;
        }

        taskAdapter.setItems(tasks);
        PaintingTaskListFragment paintingTaskListFragment = owner;
        ViewGroup taskList = paintingTaskListFragment.recyclerView;
        if (taskList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
            throw null;
        }
        // The refresh is posted rather than run directly, so it runs on a later turn of the list
        // view's message loop, after setItems has returned.
        taskList.post(new ListRefreshRunnable(paintingTaskListFragment));
        owner.updateContentState(false);
    }
}
