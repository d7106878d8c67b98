package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norsalix.art.activity.PaintingTaskListActivity

/**
 * "Start now" on an empty Collection: goes to the Library, on the main screen's Library tab when
 * the page is hosted there, otherwise by opening the main screen.
 */
class EmptyCollectButtonListener(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity is PaintingTaskListActivity) {
            activity.moveToPage(Intent().putExtra("key_move_to_page", PaintingTaskListActivity.PAGE_LIBRARY))
        } else {
            activity.startActivity(PaintingTaskListActivity.createIntent(activity))
        }
    }
}
