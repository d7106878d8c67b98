package com.ixvonix.lib

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Load more at the end of a task list page. The paged list fetches its next page by itself as the
 * list scrolls; while no page is loading, the footer is closed at once (a load in progress closes
 * it through the page's load status).
 */
class TaskListLoadMoreListener(private val fragment: PaintingTaskListFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (fragment.loadStatus != LoadState.LOADING) {
            refreshLayout.finishLoadMore()
        }
    }
}
