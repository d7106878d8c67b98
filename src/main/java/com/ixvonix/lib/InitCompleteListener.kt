package com.ixvonix.lib

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion of the remote config fetch-and-activate: a successful one stores its time on the
 * manager (values read from then on are the fetched ones).
 */
class InitCompleteListener(private val manager: RemoteConfigManager) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            manager.timestamp = System.currentTimeMillis()
        }
    }
}
