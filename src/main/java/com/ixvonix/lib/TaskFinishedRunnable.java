/*
 * Loads the finished picture's preview, then starts the postponed enter transition, plays the
 * entrance animation, or does both, depending on the finish type and whether a predraw listener
 * will handle the transition.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;

public final class TaskFinishedRunnable implements Runnable {
    public final TaskFinishedActivity this$0;
    public final String finishPath;
    public final boolean usePredrawListener;

    @Override
    public final void run() {
        TaskFinishedActivity activity = this.this$0;
        String finishPath = this.finishPath;
        boolean usePredrawListener = this.usePredrawListener;
        activity.loadPreviewBitmap(finishPath);
        int sourceType = activity.getFinishType();
        // Finish types other than 0 and 2 play only the entrance animation, and the postponed
        // transition is not started here.
        if (sourceType != 0 && sourceType != 2) {
            activity.playEntranceAnimation();
        } else if (usePredrawListener) {
            activity.supportStartPostponedEnterTransition();
        } else {
            activity.supportStartPostponedEnterTransition();
            activity.playEntranceAnimation();
        }
    }

    public TaskFinishedRunnable(TaskFinishedActivity activity, String finishPath, boolean usePredrawListener) {
        this.this$0 = activity;
        this.finishPath = finishPath;
        this.usePredrawListener = usePredrawListener;
    }
}
