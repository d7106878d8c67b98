package com.ixvonix.lib

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull to refresh on a task list page: reloads the list; the spinner of the refresh layout stands
 * for the page's own until the result arrives (updateContentState).
 */
class TaskListRefreshListener(private val fragment: PaintingTaskListFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.isPullRefreshing = true
        fragment.model.refresh()
    }
}
