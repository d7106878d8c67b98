package com.ixvonix.lib

import android.transition.Transition
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Listens to the finished screen's shared-element enter transition: when it ends (or is cancelled)
 * the buttons fade in, which also lets the preview start.
 */
class FestivalInfoTransitionListener(private val activity: TaskFinishedActivity) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        activity.playEntranceAnimation()
    }

    override fun onTransitionCancel(transition: Transition) {
        transition.removeListener(this)
        activity.playEntranceAnimation()
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
