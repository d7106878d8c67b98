package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A picture slot of an event detail group row: tells the listener which of the group's pictures
 * was tapped. A slot past the end of the group's list does nothing.
 */
class EventTaskClickListener(
    private val listener: EventDetailAdapter.OnTaskActionListener,
    private val tasks: List<PaintingTaskBrief>,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val task = tasks.getOrNull(index) ?: return
        listener.onTaskClick(task)
    }
}
