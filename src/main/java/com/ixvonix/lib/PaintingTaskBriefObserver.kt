package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Keeps the finished picture's brief on the finished screen: its type names the page for
 * analytics and picks the video's end logo, and blind pictures replay without a contour.
 */
class PaintingTaskBriefObserver(private val activity: TaskFinishedActivity) : Observer<PaintingTaskBrief> {
    override fun onChanged(brief: PaintingTaskBrief?) {
        if (brief != null) {
            activity.taskBrief = brief
        }
    }
}
