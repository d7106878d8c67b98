package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.PaintingTaskBriefList

/**
 * A My Works page's local list (from the painting database): page 0 the pictures in progress,
 * 1 the finished ones, 2 the collection, 3 the user's own uploads (AppContainer's local lists).
 */
class LocalTaskListViewModel(@JvmField val page: Int) : ViewModel() {
    private val loader: PaintingTaskLoader by lazy {
        when (page) {
            0 -> AppContainer.localTaskListResource
            1 -> AppContainer.localDoneTaskListResource
            2 -> AppContainer.localCollectTaskListResource
            else -> AppContainer.localUgcUploadTaskListResource
        }
    }

    fun getTaskList(): LiveData<Resource<PaintingTaskBriefList>> = loader.result
}
