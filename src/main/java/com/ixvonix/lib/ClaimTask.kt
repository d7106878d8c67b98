package com.ixvonix.lib

import com.norsalix.art.activity.ModuleEventFinishActivity
import java.util.concurrent.Callable

/**
 * The claim of a finished module event's reward, run off the main thread: records the event's
 * finished groups as claimed (module_event_info, and the loaded event that the detail screen shows)
 * and gives the diamonds the screen shows, which FinishResultObserver then adds to the balance on
 * the main thread.
 */
class ClaimTask(val activity: ModuleEventFinishActivity) : Callable<Int> {
    override fun call(): Int {
        val event = activity.viewModel.resource.currentEvent
        if (event != null) {
            // Stored under the event's key, where ModuleEventSubscriber reads the claims back.
            val claimed = PaintingTaskManager.getModuleSectionIds(event.key).toMutableSet()
            event.groupList.forEachIndexed { index, group ->
                if (group.isFinished()) claimed.add(index)
            }
            val dao = AppDatabaseHolder.get().moduleEventDao()
            val info = dao.getModuleEvent(event.key) ?: ModuleEventInfo(event.key)
            info.claimedRewards = claimed.joinToString(",")
            dao.insert(info)
            event.claimedRewardSet = claimed
            // The loaded event is published again (claims read back, no download): the detail screen's
            // observer then draws the claimed groups when it is back.
            activity.viewModel.resource.fetchModuleEvent(false)
        }
        return activity.diamondCount
    }
}
