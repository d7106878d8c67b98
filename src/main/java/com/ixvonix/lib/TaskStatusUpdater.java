package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Marks a finished painting Done in its stored execute state at once (the full save follows), so
 * the lists show it finished even before that save ends. seconds is painting time to add to the
 * stored time. Emits the task id; run on the io scheduler.
 */
public final class TaskStatusUpdater implements SingleOnSubscribe<String> {
    public final String taskId;
    public final int seconds;

    public TaskStatusUpdater(String taskId, int seconds) {
        this.taskId = taskId;
        this.seconds = seconds;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        ExecuteState state = PaintingTaskManager.INSTANCE.getExecuteState(taskId);
        // A painting never saved has no row yet; the save after finishing writes it.
        if (state != null) {
            PaintingTaskManager.INSTANCE.insertExecuteState(taskId, state.executedRegions == null ? "" : state.executedRegions, ExecuteStatus.Done,
                    state.sectionCount, state.seconds + seconds);
        }
        emitter.onSuccess(taskId);
    }
}
