package com.ixvonix.lib

import android.view.View

/**
 * "Try again" on an empty task list page: shows the loading state and reloads the list.
 */
class NoDataButtonListener(private val fragment: PaintingTaskListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showLoading()
        fragment.model.refresh()
    }
}
