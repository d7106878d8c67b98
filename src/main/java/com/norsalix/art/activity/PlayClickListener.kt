/*
 * When the prompt's action finishes, opens the template chooser for the handler's last task with
 * the handler's stored callback. Without a task nothing happens.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.UgcPreviewDialog as TaskActionPrompt

class PlayClickListener(
    private val handler: RecommendCardClickHandler
) : TaskActionPrompt.OnActionListener {

    override fun onDone() {
        val task = handler.lastTask ?: return
        handler.showChooseTemplateDialog(task, handler.chooseTemplateCallback)
    }
}
