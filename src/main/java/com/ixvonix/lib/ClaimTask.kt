package com.ixvonix.lib

import com.norsalix.art.activity.ModuleEventFinishActivity
import java.util.concurrent.Callable

/**
 * The claim of a finished module event's reward, run off the main thread: gives the diamonds the
 * screen shows, which FinishResultObserver then adds to the balance on the main thread.
 */
class ClaimTask(val activity: ModuleEventFinishActivity) : Callable<Int> {
    override fun call(): Int {
        return activity.diamondCount
    }
}
