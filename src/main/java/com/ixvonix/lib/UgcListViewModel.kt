package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The UGC page's list: page 1 shows the popular uploads, every other page the newest
 * (AppContainer's UGC list resources). Taps are reported to the content server.
 */
class UgcListViewModel(application: Application, @JvmField val page: Int) : AndroidViewModel(application) {
    @JvmField
    val firstPageData: Lazy<LiveData<Resource<PagedList<PaintingTaskBrief>>>> = lazy { AppContainer.ugcPopularListResource.liveData }

    @JvmField
    val otherPageData: Lazy<LiveData<Resource<PagedList<PaintingTaskBrief>>>> = lazy { AppContainer.ugcListResource.liveData }

    fun recordTaskClick(taskId: String, source: String, index: Int) {
        AppContainer.reportTask(taskId, source, index, false, false)
    }
}
