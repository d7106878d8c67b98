package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.norsalix.art.model.EventItem

/**
 * The Events tab's list: AppContainer's event list resource (the events from the content server).
 */
class EventListViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val eventListData: Lazy<LiveData<Resource<PagedList<EventItem>>>> = lazy { AppContainer.eventListResource.liveData }

    /** Loads the events again, showing the loading state meanwhile. */
    fun refreshEventList() {
        AppContainer.eventListResource.refresh()
    }
}
