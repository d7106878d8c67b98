package com.ixvonix.lib

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A local list of the task list page (Collection, or the user's uploads): while loading the
 * spinner shows; a result goes to the adapter, then the page shows the list or its empty state.
 */
class CollectTaskListObserver(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity
) : Observer<Resource<PagedList<PaintingTaskBrief>>> {
    override fun onChanged(resource: Resource<PagedList<PaintingTaskBrief>>?) {
        val status = resource?.status ?: return
        if (status == LoadState.LOADING) {
            fragment.showLoading()
            return
        }
        val data = resource.data
        if (data != null && !activity.isFinishing) {
            fragment.taskAdapter.submitList(data)
        }
        fragment.updateContentState(resource.isError)
    }
}
