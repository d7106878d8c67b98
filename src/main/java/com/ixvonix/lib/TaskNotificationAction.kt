package com.ixvonix.lib

import androidx.core.app.NotificationManagerCompat
import com.norsalix.art.PaintingApplication

/**
 * Takes a task's download notification away (the task is open, so it no longer needs telling)
 * and forgets which task it told of.
 */
class TaskNotificationAction(private val notificationId: Int, private val taskId: String) : Runnable {
    override fun run() {
        val context = PaintingApplication.instance ?: return
        NotificationManagerCompat.from(context).cancel(notificationId)
        Downloader.notificationTaskIds.remove(notificationId, taskId)
    }
}
