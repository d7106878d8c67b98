package com.ixvonix.lib

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Load more at the end of the UGC page. The paged list fetches its next page by itself as the
 * list scrolls; while no page is loading, the footer is closed at once.
 */
class LoadMoreListener(private val fragment: UgcFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (fragment.status != LoadState.LOADING) {
            refreshLayout.finishLoadMore()
        }
    }
}
