/*
 * Ties an activity transition to the task-finished screen: when the transition ends or is
 * cancelled, the screen plays its entrance animation and then checks the task state. Start, pause
 * and resume are ignored.
 */
package com.ixvonix.lib;

import android.transition.Transition;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class TransitionEndListener implements Transition.TransitionListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public TransitionEndListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    /**
     * Cancel runs the same steps as end, so the entrance animation and state check still happen
     * when the transition is cut short.
     */
    @Override
    public void onTransitionCancel(Transition transition) {
        // The animation is started before the state check, and the same order is used in
        // onTransitionEnd.
        this.activity.playEntranceAnimation();
        this.activity.checkTaskState();
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        this.activity.playEntranceAnimation();
        this.activity.checkTaskState();
    }
}
