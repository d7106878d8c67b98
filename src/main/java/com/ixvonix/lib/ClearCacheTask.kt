package com.ixvonix.lib

import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Clears the settings screen's cache on the coroutine it is launched on (IO): deletes every file
 * under the app's storage root, adds the bytes freed to [sizeTracker], then tells the user how
 * much was freed (in MB, one decimal) on the main thread.
 */
class ClearCacheTask(
        private val rootFile: java.io.File,
        private val activity: SettingsActivity,
        private val sizeTracker: Ref.LongRef,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        sizeTracker.element += activity.deleteRecursively(rootFile)
        val megabytes = sizeTracker.element / 1024.0 / 1024.0
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                ToastHelper.INSTANCE.makeText(activity, activity.getString(R.string.settings_cache_cleared, megabytes), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
