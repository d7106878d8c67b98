package com.ixvonix.lib

import android.content.Context
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * The category tabs of the Library: (task list key, tab title), in display order. The keys are the
 * content server's category keys; "Offline" lists the tasks bundled with the app.
 */
object TaskListPages {
    const val KEY_NEW = "wIotLOsZwO"
    const val KEY_ANIMAL = "4OFp35_Ync"
    const val KEY_GIFT = "GTHPUJq1d-"
    const val KEY_OFFLINE = "Offline"

    @JvmStatic
    fun load(context: Context): MutableList<Pair<String, String>> {
        return mutableListOf(
            Pair(KEY_NEW, context.getString(R.string.task_list_tab_name_new)),
            Pair(KEY_ANIMAL, context.getString(R.string.task_list_tab_name_animal)),
            Pair(KEY_GIFT, context.getString(R.string.task_list_tab_name_gift)),
            Pair(KEY_OFFLINE, context.getString(R.string.task_list_tab_name_offline))
        )
    }
}
