/*
 * Marks each task in a list as collected or not from a set of collected ids. It then hands the
 * list to the activity's adapter and refreshes the list state. On error the tasks are left
 * untouched and only the list state is refreshed.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class CollectStatusCallback implements PaintingTaskManager.Callback2
{
    public final DailyDetailActivity activity;
    public final List<PaintingTaskBrief> tasks;
    
    public CollectStatusCallback(final List<PaintingTaskBrief> tasks, final DailyDetailActivity activity) {
        this.tasks = tasks;
        this.activity = activity;
    }
    
    @Override
    public void onError(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "error");
        final DailyDetailActivity activity = this.activity;
        activity.updateTaskListState();
    }
    
    @Override
    public void onSuccess(final Object o) {
        // The result is expected to be a Set of task ids; any other type fails here with
        // ClassCastException.
        final Set set = (Set)o;
        Intrinsics.checkNotNullParameter(set, "result");
        // Flags are set in place on the same objects the adapter receives: 1 for a match and 0
        // otherwise, so flags from an earlier run are overwritten.
        for (final PaintingTaskBrief paintingTaskBrief : this.tasks) {
            final String id = paintingTaskBrief.getId();
            if (set.contains(id)) {
                paintingTaskBrief.setCollect(1);
            }
            else {
                paintingTaskBrief.setCollect(0);
            }
        }
        final PaintingTaskAdapter2 paintingTaskAdapter = this.activity.paintingTaskAdapter;
        if (paintingTaskAdapter != null) {
            paintingTaskAdapter.setItems(this.tasks);
            this.activity.updateTaskListState();
            return;
        }
        // Reached when the activity's adapter was never assigned; it throws instead of dropping
        // the result.
        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
        throw null;
    }
}
