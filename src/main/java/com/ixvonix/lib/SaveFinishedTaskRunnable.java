package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;

/**
 * Posted 500 ms after a picture is finished: saves it, and the save callback opens the finished
 * screen.
 */
public final class SaveFinishedTaskRunnable implements Runnable {
    public final PaintingTaskActivity activity;
    public final PaintingTask task;
    public final String taskId;

    public SaveFinishedTaskRunnable(PaintingTaskActivity activity, PaintingTask task, String taskId) {
        this.activity = activity;
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        PaintingTaskActivity.saveFinishedTask(activity, task, taskId);
    }
}
