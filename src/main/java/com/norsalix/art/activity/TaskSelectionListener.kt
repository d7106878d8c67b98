/*
 * Handles the template chooser's callbacks. Picking a template reports the choice and, for special
 * tasks, loads the task into the activity model. Picking an orientation stores it on the handler's
 * last task and then routes that task.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.TaskEvents
import com.ixvonix.lib.BuildConfigFlags
import com.ixvonix.lib.TemplateChooserDialog as TemplateChooser
import com.norsalix.art.model.PaintingTaskBrief

class TaskSelectionListener(
    private val handler: RecommendCardClickHandler,
    private val activity: TaskFinishedWithRecommendListActivity
) : TemplateChooser.TemplateChooserListener {

    override fun onTemplateSelected(task: PaintingTaskBrief, isSpecial: Boolean) {
        // the model has to be initialized before anything else happens here
        activity.model
        TaskEvents.onTaskChosen()
        if (isSpecial) {
            activity.model.loadTask(task.id)
        }
    }

    override fun onOrientationChosen(isLandscape: Boolean) {
        // The orientation is set first, so each branch below receives the task with it already
        // applied.
        handler.lastTask?.jigsawIsLandscape = isLandscape

        handler.lastTask?.let { task ->
            when {
                activity.isRecommendEnabled -> handler.proceedWithTask(task, skipTemplate = false)
                BuildConfigFlags.enabled -> {
                    handler.markTaskClicked(task.id)
                    handler.handleWatchAdUnlock(task)
                }
                else -> handler.proceedWithTask(task, skipTemplate = true)
            }
        }
    }
}
