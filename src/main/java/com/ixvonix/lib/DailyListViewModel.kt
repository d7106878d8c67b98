package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.norsalix.art.model.DailyItem

/**
 * The Daily tab's list: AppContainer's daily list resource (the daily cards from the content
 * server, page by page).
 */
class DailyListViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val dailyListLiveData: Lazy<LiveData<Resource<PagedList<DailyItem>>>> = lazy { AppContainer.dailyListResource.liveData }

    /** Loads the daily cards again from the first page; showLoading first shows the loading state. */
    fun refresh(showLoading: Boolean) {
        AppContainer.dailyListResource.refresh(showLoading)
    }
}
