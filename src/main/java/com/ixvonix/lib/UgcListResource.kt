/*
 * Loads the server's UGC list page by page and publishes each list with its load state. The
 * factory creates a UgcDataSource for each load and keeps the newest one in dataSource. The
 * builder turns it into pagedList, and a permanent observer wraps every published list into
 * liveData, using that source's error to choose between SUCCESS and ERROR. refresh sets
 * reportExposure, publishes LOADING and invalidates the current source, so the builder asks the
 * factory for a fresh source that starts again from page 1.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call

/**
 * The paged UGC list of the server: type 0 is the newest uploads (getUgcTaskList), type 1 the
 * popular ones (getPopularUgcList). Published with its load state through liveData. Must be
 * created on the main thread.
 */
class UgcListResource(val type: Int) {
    val liveData: MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> = MutableLiveData()
    val pagedList: LiveData<PagedList<PaintingTaskBrief>>
    var dataSource: UgcDataSource? = null

    /** Set by refresh: the items the next load brings are counted as shown (EventTracker). */
    @Volatile
    var reportExposure = false

    init {
        val factory = object : DataSource.Factory<Int, PaintingTaskBrief>() {
            override fun create(): DataSource<Int, PaintingTaskBrief> {
                val source = UgcDataSource()
                dataSource = source
                return source
            }
        }
        // LOADING with no data is published until the first list arrives.
        liveData.value = Resource(LoadState.LOADING, null, null)
        // Pages of 20, a first load of 20, and no placeholders.
        pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()).build()
        // The observer is never removed, so it runs for each list the builder publishes while this
        // object lives.
        pagedList.observeForever { list ->
            val error = dataSource?.error
            // Only the error of the source that is current at that moment counts, and a fresh
            // source starts with none.
            liveData.value = if (error != null) Resource(LoadState.ERROR, list, error) else Resource(LoadState.SUCCESS, list, null)
        }
    }

    fun refresh(reportExposure: Boolean = false) {
        this.reportExposure = reportExposure
        val current = liveData.value
        // The previous list is kept while loading, so the page does not go blank during a refresh.
        liveData.value = Resource(LoadState.LOADING, current?.data, null)
        // If nothing has loaded yet, dataSource is null and nothing is invalidated.
        dataSource?.invalidate()
    }

    fun fetchPage(page: Int, size: Int): Call<ResultData<PaintingTaskBriefList>> {
        val api = RequestManager.INSTANCE.colorApi
        // Type 1 fetches popular uploads; any other value fetches the newest.
        return if (type == 1) api.getPopularUgcList(page, size) else api.getUgcTaskList(page, size)
    }

    /** Pages are numbered from 1; a failed page ends the list (the message is kept in error). */
    inner class UgcDataSource : PageKeyedDataSource<Int, PaintingTaskBrief>() {
        @Volatile
        var error: String? = null

        /**
         * Runs the call synchronously on the paging load thread. It returns null on failure and
         * stores a message in error.
         */
        fun load(page: Int, size: Int): List<PaintingTaskBrief>? {
            return try {
                val response = fetchPage(page, size).execute()
                val list = response.body()?.data?.fullList
                if (list == null) {
                    // A body without a list counts as a failure, even when the HTTP status is OK.
                    error = if (response.isSuccessful) "No data available" else response.message()
                    return null
                }
                // The flag is read for each page, so after refresh(true) every page counts as
                // shown until a refresh(false).
                if (reportExposure) {
                    list.forEach { EventTracker.COMPANION.incrementShow(it.id) }
                }
                list
            } catch (e: Exception) {
                error = e.message ?: e.javaClass.name
                null
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PaintingTaskBrief>) {
            val list = load(1, params.requestedLoadSize)
            // Loading starts at page 1. An empty or failed first page passes a null next key,
            // which ends the list; otherwise page 2 comes next.
            callback.onResult(list ?: emptyList(), null, if (list.isNullOrEmpty()) null else 2)
        }

        /**
         * Loading only goes forward from page 1, so nothing is loaded before a page.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
            val list = load(params.key, params.requestedLoadSize)
            // For example, after page 3 the next key is 4. An empty or failed page passes null,
            // which stops paging.
            callback.onResult(list ?: emptyList(), if (list.isNullOrEmpty()) null else params.key + 1)
        }
    }
}
