/*
 * Keeps process-wide registries of list caches, module caches and per-task resources in a
 * companion object, and lets callers fetch, preload, look up, refresh and delete painting tasks
 * through them. Lookups walk the registries in a fixed order and only read data whose load state
 * is SUCCESS, so they see only what is already in memory. Singleton resources are created lazily,
 * and several refresh paths check isInitialized first so that refreshing does not create them. The
 * Rx chains here do their work on io or single schedulers and deliver results on the Android main
 * thread.
 */
package com.ixvonix.lib

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.ModuleContentItems
import com.norsalix.art.model.ModuleEvent
import com.norsalix.art.model.ModuleList
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.RecTaskBriefList
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.model.SearchResult
import com.norsalix.art.database.JigsawDataBase
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * The class has no instance members; all state and operations sit in the companion Statics, plus
 * the DeleteResultListener callback type.
 */
class AppContainer {

    companion object Statics {
        const val TAG = "PaintingTaskManager"

        /**
         * TaskListCache per list key, created on first request by getTaskListBriefsLiveData; as a
         * LinkedHashMap it is iterated in creation order by the lookups and refreshes below.
         */
        @JvmField
        val taskListCaches: MutableMap<String, TaskListCache> = LinkedHashMap()
        /**
         * Per-list progress, read through getTaskListProgress, which falls back to 0 for a key
         * with no entry.
         */
        val taskListProgress: MutableMap<String, Int> = LinkedHashMap()
        /** Task type of each list key, as the last page loaded by TaskBriefDataSource gives it. */
        @JvmField
        val taskTypes: MutableMap<String, Int> = LinkedHashMap()
        /**
         * Module content loaders by module id; findTaskBrief also reads their cachedItems by
         * module id, and findCachedTaskListKey reports their moduleKey.
         */
        @JvmField
        val moduleContentCaches: MutableMap<String, ModuleContentLoader> = LinkedHashMap()
        /**
         * Module event resources; deleteTask forces fetchModuleEvent(true) on each, and both
         * lookups search every group's coloringList.
         */
        @JvmField
        val moduleEventCaches: MutableMap<String, ModuleEventResource> = LinkedHashMap()
        /**
         * Recommendation caches, searched by findTaskBrief after the module caches.
         */
        val recommendCaches: MutableMap<String, RecommendCache> = LinkedHashMap()

        // The lazy holders are kept so that callers can tell whether a resource was created yet.
        val localTaskListResourceLazy = lazy { PaintingTaskLoader(0) }
        val localTaskListResource: PaintingTaskLoader by localTaskListResourceLazy

        val searchResourceLazy = lazy { SearchViewModel() }
        val searchResource: SearchViewModel by searchResourceLazy

        /**
         * One TaskResourceCache per task id, filled by getPaintingTask and preloadTaskResource;
         * deleteTask releases and removes an entry when deleteTaskOnly is set.
         */
        @JvmField
        var taskResources: MutableMap<String, TaskResourceCache> = LinkedHashMap()
        /**
         * Ids whose deletion is in progress; deleteTask adds an id before starting and removes it
         * on each success and error path, so a second delete of the same id meanwhile returns
         * false at once.
         */
        @JvmField
        val pendingDeletions = SelectedIdsStore()

        val dailyListResourceLazy = lazy { DailyListResource() }
        val dailyListResource: DailyListResource by dailyListResourceLazy

        val ugcListResourceLazy = lazy { UgcListResource(0) }
        val ugcListResource: UgcListResource by ugcListResourceLazy

        val ugcPopularListResourceLazy = lazy { UgcListResource(1) }
        val ugcPopularListResource: UgcListResource by ugcPopularListResourceLazy

        val moduleListResourceLazy = lazy { ModuleListRepository("4TYtd9gE-l") }
        val moduleListResource: ModuleListRepository by moduleListResourceLazy

        val eventListResourceLazy = lazy { EventListResource() }
        val eventListResource: EventListResource by eventListResourceLazy

        /**
         * TaskListRepository per list key, created on first request by getPaintingTaskListLiveData
         * and reloaded with loadTaskList(false) after a cached delete succeeds.
         */
        val paintingTaskListCaches: MutableMap<String, TaskListRepository> = LinkedHashMap()

        val localDoneTaskListResourceLazy = lazy { PaintingTaskLoader(1) }
        val localDoneTaskListResource: PaintingTaskLoader by localDoneTaskListResourceLazy

        val localCollectTaskListResourceLazy = lazy { PaintingTaskLoader(2) }
        val localCollectTaskListResource: PaintingTaskLoader by localCollectTaskListResourceLazy

        val localUgcUploadTaskListResourceLazy = lazy { PaintingTaskLoader(3) }
        val localUgcUploadTaskListResource: PaintingTaskLoader by localUgcUploadTaskListResourceLazy

        /**
         * Forces a refresh of one list; an unknown key is ignored rather than creating a cache.
         */
        fun invalidateTaskList(taskListKey: String) {
            taskListCaches[taskListKey]?.refresh(true)
        }

        fun invalidateAllTaskLists() {
            taskListCaches.forEach { (_, cache) -> cache.refresh(true) }
        }

        /**
         * Fire-and-forget: ReportTaskAction runs on an io thread, completion and errors are both
         * ignored and no Disposable is kept, so the caller never learns whether the report went
         * through.
         */
        fun reportTask(taskId: String, taskListKey: String, complete: Int, unlock: Boolean, like: Boolean) {
            val action = ReportTaskAction(taskId, taskListKey, complete, unlock, like)
            Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) = Unit
                    override fun onComplete() = Unit
                    override fun onError(e: Throwable) = Unit
                })
        }

        fun getTaskListProgress(taskListKey: String): Int = taskListProgress[taskListKey] ?: 0

        /**
         * Creates the cache on the first call for a key; disableCache and isAscending only take
         * effect then, and later calls with the same key get the existing cache whatever flags
         * they pass.
         */
        fun getTaskListBriefsLiveData(
            taskListKey: String,
            disableCache: Boolean,
            isAscending: Boolean,
        ): MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> {
            return taskListCaches.getOrPut(taskListKey) {
                TaskListCache(taskListKey, disableCache, isAscending)
            }.briefsLiveData
        }

        /**
         * Returns true only when the task had a cached resource and the delete was handed to
         * reloadTask; false means either a delete of this id is already running or the uncached
         * path was taken, which still deletes in the background. The listener receives the real
         * outcome.
         */
        fun deleteTask(
            taskId: String,
            deleteTaskOnly: Boolean,
            deleteMaterialOnly: Boolean,
            listener: DeleteResultListener?,
        ): Boolean {
            // A second delete of the same id while the first runs is refused, and its listener is
            // never called.
            if (pendingDeletions.contains(taskId)) {
                return false
            }

            val cacheTaskResource = taskResources[taskId]
            // Marked pending before any work starts, so a call arriving while this one runs hits
            // the check above.
            pendingDeletions.add(taskId)
            // No cached resource: the database is changed directly on an io thread, and no list
            // caches are refreshed afterwards.
            if (cacheTaskResource == null) {
                Single.create<Boolean> {
                    PaintingTaskManager.getExecuteCount(taskId)
                    JigsawDataBase.getInstance().jigsawExecuteDao().deleteById(taskId)
                    // With deleteMaterialOnly the resource status is left as it is; otherwise it
                    // is set to None.
                    if (deleteMaterialOnly) {
                        PaintingTaskManager.getResourceCount(taskId)
                    } else {
                        PaintingTaskManager.updateResourceStatus(
                            taskId,
                            ResourceStatus.None
                        )
                    }
                    it.onSuccess(true)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Boolean> {
                        override fun onSubscribe(d: Disposable) = Unit
                        // Runs on the main thread; the pending mark is cleared before the
                        // listener, so the listener may start a new delete of the same id.
                        override fun onSuccess(t: Boolean) {
                            pendingDeletions.remove(taskId)
                            listener?.onResult(t)
                        }

                        // An exception thrown inside the create block ends up here, and the
                        // listener sees false.
                        override fun onError(e: Throwable) {
                            pendingDeletions.remove(taskId)
                            listener?.onResult(false)
                        }
                    })
                // Returns false although the database work is already scheduled; only the listener
                // reports the result.
                return false
            }

            // Cached resource: reloadTask performs the delete, and on success every created list
            // and module cache is refreshed so the task drops out of what is shown.
            cacheTaskResource.reloadTask(deleteMaterialOnly, object : ResultCallback4<Boolean> {
                override fun onSuccess(data: Boolean) {
                    listener?.onResult(data)
                    // Soft refresh of the paged caches; module content caches get a soft refresh
                    // here and a forced one further down.
                    taskListCaches.forEach { (_, cache) -> cache.refresh(false) }
                    paintingTaskListCaches.forEach { (_, cache) -> cache.loadTaskList(false) }
                    moduleContentCaches.forEach { (_, cache) -> cache.refresh(false) }
                    moduleEventCaches.forEach { (_, cache) -> cache.fetchModuleEvent(true) }

                    // Each singleton is reloaded only if it already exists, so a delete never
                    // builds a resource nobody has asked for.
                    if (localTaskListResourceLazy.isInitialized()) localTaskListResource.loadTasks()
                    if (localDoneTaskListResourceLazy.isInitialized()) localDoneTaskListResource.loadTasks()
                    if (localCollectTaskListResourceLazy.isInitialized()) localCollectTaskListResource.loadTasks()
                    if (localUgcUploadTaskListResourceLazy.isInitialized()) localUgcUploadTaskListResource.loadTasks()
                    if (dailyListResourceLazy.isInitialized()) dailyListResource.refresh()
                    if (ugcListResourceLazy.isInitialized()) ugcListResource.refresh()
                    if (ugcPopularListResourceLazy.isInitialized()) ugcPopularListResource.refresh()

                    moduleContentCaches.forEach { (_, cache) -> cache.refresh(true) }
                    if (moduleListResourceLazy.isInitialized()) moduleListResource.loadModules(true)
                    // searchResource is read directly, so this line creates the search model if it
                    // did not exist yet.
                    searchResource.reloadSearch()

                    // The released resource is dropped from taskResources, so the next
                    // getPaintingTask for this id builds a new one.
                    if (deleteTaskOnly) {
                        cacheTaskResource.paintingTask.release()
                        taskResources.remove(taskId)
                    }
                    pendingDeletions.remove(taskId)
                }

                // No caches are refreshed on error, but with deleteTaskOnly the resource is still
                // released and dropped.
                override fun onError(error: Throwable) {
                    listener?.onResult(false)
                    pendingDeletions.remove(taskId)
                    if (deleteTaskOnly) {
                        cacheTaskResource.paintingTask.release()
                        taskResources.remove(taskId)
                    }
                }
            })
            return true
        }

        /**
         * Does nothing for a task with no cached resource; otherwise progress is set to 90 before
         * the final load starts.
         */
        fun onDownloadComplete(taskId: String) {
            val cacheTaskResource = taskResources[taskId] ?: return
            cacheTaskResource.setProgress(90)
            // A resource with an empty taskId cannot be loaded: its state becomes ERROR and the
            // case is recorded in Crashlytics without throwing.
            if (TextUtils.isEmpty(cacheTaskResource.taskId)) {
                cacheTaskResource.resourceState.setValue(Resource(LoadState.ERROR, null, "Invalid data"))
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Invalid data ${cacheTaskResource.taskId}"))
            } else {
                // A load still in flight is disposed so that its result cannot overwrite the one
                // started here.
                val disposable = cacheTaskResource.loadDisposable
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose()
                }
                cacheTaskResource.resourceState.setValue(Resource(LoadState.LOADING, null, null))
                // PaintingTaskDownloader runs on the single-thread scheduler, so these loads run
                // one after another; PaintingTaskObserver gets the result on the main thread.
                Single.create(PaintingTaskDownloader(cacheTaskResource))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PaintingTaskObserver(cacheTaskResource))
            }
        }

        /**
         * Reads the stored module events on the calling thread and returns the id of the first
         * event whose task id list contains taskId, or null when none does.
         */
        fun findTaskListKey(taskId: String): String? {
            AppDatabaseHolder.get().moduleEventDao().getEvents().forEach { event ->
                if (event.getTaskIdList().any { it == taskId }) {
                    return event.id
                }
            }
            return null
        }

        /**
         * Searches only loaded in-memory data, in this order: paged task lists, painting task
         * lists, module content, module events, each map in insertion order. Caches still loading
         * or failed are skipped; the first match wins.
         */
        fun findCachedTaskListKey(taskId: String): String? {
            for ((_, cache) in taskListCaches) {
                cache.briefsLiveData.value
                    ?.takeIf { it.status == LoadState.SUCCESS }
                    ?.data
                    ?.firstOrNull { it.id == taskId }
                    ?.let { return cache.taskListKey }
            }

            for ((_, cache) in paintingTaskListCaches) {
                cache.liveResult.value
                    ?.takeIf { it.status == LoadState.SUCCESS }
                    ?.data
                    ?.fullList
                    ?.firstOrNull { it.id == taskId }
                    ?.let { return cache.taskListKey }
            }

            for ((_, cache) in moduleContentCaches) {
                cache.liveData.value
                    ?.takeIf { it.status == LoadState.SUCCESS }
                    ?.data
                    ?.items
                    ?.firstOrNull { it.id == taskId }
                    ?.let { return cache.moduleKey }
            }

            for ((_, cache) in moduleEventCaches) {
                cache.eventLiveData.value
                    ?.takeIf { it.status == LoadState.SUCCESS }
                    ?.let { results ->
                        val event = results.data as? ModuleEvent ?: return null
                        event.groupList.forEach { group ->
                            group.coloringList
                                ?.firstOrNull { it.id == taskId }
                                ?.let { return cache.moduleKey }
                        }
                    }
            }

            return null
        }

        fun getPaintingTaskListLiveData(taskListKey: String): MutableLiveData<Resource<PaintingTaskBriefList>> {
            return paintingTaskListCaches.getOrPut(taskListKey) {
                TaskListRepository(taskListKey, false)
            }.liveResult
        }

        /**
         * Counts Done execute records for an event's tasks. Example: taskIds "a, b,c" splits and
         * trims to a, b, c; with Done records for a, a and c the result is 2 + 0 + 1 = 3, since
         * every matching record counts.
         */
        @Throws(IOException::class)
        fun countCompletedTasks(taskListKey: String): Int {
            val event = AppDatabaseHolder.get().moduleEventDao().getModuleEvent(taskListKey)
            val eventTaskIds = event?.taskIds?.split(",")?.map { it.trim() }?.toList()
            // A missing event or a null taskIds column gives 0 without reading the execute table.
            if (eventTaskIds.isNullOrEmpty()) {
                return 0
            }

            // All execute records are loaded and filtered in memory by status name.
            val completedIds =
                JigsawDataBase.getInstance().jigsawExecuteDao().getAll()
                    .filter { it.status == ExecuteStatus.Done.name }
                    .map { it.executeId }

            return eventTaskIds.sumOf { taskId -> completedIds.count { it == taskId } }
        }

        /**
         * A cached resource is asked to handleTaskResource again before its state is returned;
         * otherwise a new resource is created, registered under the id and returned.
         */
        fun getPaintingTask(
            appContext: Application,
            id: String,
        ): MutableLiveData<Resource<PaintingTask>> {
            val cacheTaskResource = taskResources[id]
            if (cacheTaskResource != null) {
                cacheTaskResource.handleTaskResource()
                return cacheTaskResource.resourceState
            }

            // The brief is null when no in-memory list holds the task; the resource is created
            // with it anyway.
            val taskBrief = findTaskBrief(id)
            val newTaskResource = createTaskResource(appContext, id, taskBrief)
            taskResources[id] = newTaskResource
            return newTaskResource.resourceState
        }

        /**
         * Registers a resource without returning its state; an existing resource is left as it is
         * and handleTaskResource is not called.
         */
        fun preloadTaskResource(
            appContext: Application,
            id: String,
        ) {
            if (taskResources[id] != null) {
                return
            }
            val taskBrief = findTaskBrief(id)
            val newTaskResource = createTaskResource(appContext, id, taskBrief)
            taskResources[id] = newTaskResource
        }

        /** Records that the task was met: its id joins the given set. */
        fun recordTaskId(taskIds: MutableSet<String>, taskId: String) {
            // A set keeps one copy of each id, so recording the same task twice changes nothing.
            taskIds.add(taskId)
        }

        /** Takes the task out of a shown list (a deleted picture leaves it). */
        fun removeFromList(briefs: MutableList<PaintingTaskBrief>, taskId: String) {
            // Removes every entry with this id; a list without it is left unchanged.
            briefs.removeAll { it.id == taskId }
        }

        /**
         * Search order: search results (search list, then recommended list), the first local
         * loader, paged caches, painting list caches, module content through the module list,
         * module content live data, module events, recommend caches, then the UGC lists. Only
         * SUCCESS states are read and the first match wins.
         */
        fun findTaskBrief(id: String): PaintingTaskBrief? {
            // No isInitialized check here, so any lookup creates the search model.
            searchResource.searchResults.value?.let { results ->
                if (results.status == LoadState.SUCCESS) {
                    // A SUCCESS value holding data of another type ends the whole search with null
                    // here and in the painting, module and event branches; the paged and recommend
                    // branches skip to the next cache instead.
                    val list = results.data as? SearchResult ?: return null
                    list.searchList.find { it.id == id }?.let { return it }
                    list.recList.find { it.id == id }?.let { return it }
                }
            }

            if (localTaskListResourceLazy.isInitialized()) {
                localTaskListResource.result.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        val list = results.data as? PaintingTaskBriefList ?: return null
                        list.fullList.find { it.id == id }?.let { return it }
                    }
                }
            }

            taskListCaches.forEach { (_, cache) ->
                cache.briefsLiveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        val list = results.data ?: return@forEach
                        list.find { it.id == id }?.let { return it }
                    }
                }
            }

            paintingTaskListCaches.forEach { (_, cache) ->
                cache.liveResult.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        val list = results.data as? PaintingTaskBriefList ?: return null
                        list.fullList.find { it.id == id }?.let { return it }
                    }
                }
            }

            // Walks the loaded module list and reads each module's content cache through
            // cachedItems rather than its live data; modules without a cache are skipped.
            if (moduleListResourceLazy.isInitialized()) {
                moduleListResource.resultLiveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        val moduleList = results.data as? ModuleList ?: return null
                        moduleList.modulesList.forEach { module ->
                            moduleContentCaches[module.id]?.cachedItems?.items?.find { it.id == id }?.let { return it }
                        }
                    }
                }
            }

            moduleContentCaches.forEach { (_, cache) ->
                cache.liveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        val list = results.data as? ModuleContentItems ?: return null
                        list.items.find { it.id == id }?.let { return it }
                    }
                }
            }

            moduleEventCaches.forEach { (_, cache) ->
                cache.eventLiveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        val event = results.data as? ModuleEvent ?: return null
                        event.groupList.forEach { group ->
                            group.coloringList?.find { it.id == id }?.let { return it }
                        }
                    }
                }
            }

            recommendCaches.forEach { (_, cache) ->
                cache.liveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        // Both a wrong data type and a null fullList move on to the next recommend
                        // cache.
                        val list = results.data as? RecTaskBriefList ?: return@forEach
                        val fullList = list.fullList ?: return@forEach
                        fullList.find { it.id == id }?.let { return it }
                    }
                }
            }

            findBriefInLocalTaskLists(id)?.let { return it }

            return null
        }

        /**
         * Checks the two UGC list resources, each only if it already exists, and returns the first
         * brief with this id.
         */
        fun findBriefInLocalTaskLists(id: String): PaintingTaskBrief? {
            if (ugcListResourceLazy.isInitialized()) {
                ugcListResource.liveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        results.data?.find { it.id == id }?.let { return it }
                    }
                }
            }

            if (ugcPopularListResourceLazy.isInitialized()) {
                ugcPopularListResource.liveData.value?.let { results ->
                    if (results.status == LoadState.SUCCESS) {
                        results.data?.find { it.id == id }?.let { return it }
                    }
                }
            }

            return null
        }

        /**
         * Every resource registered by getPaintingTask and preloadTaskResource is a
         * LocalPaintingTask built from the context, the id and the optional brief.
         */
        fun createTaskResource(
            appContext: Application,
            id: String,
            paintingTaskBrief: PaintingTaskBrief?,
        ): TaskResourceCache = LocalPaintingTask(appContext, id, paintingTaskBrief)

        /**
         * Reloads the four local loaders, skipping any that was never created, so nothing is built
         * here.
         */
        fun refreshResources() {
            if (localCollectTaskListResourceLazy.isInitialized()) {
                localCollectTaskListResource.loadTasks()
            }
            if (localTaskListResourceLazy.isInitialized()) {
                localTaskListResource.loadTasks()
            }
            if (localDoneTaskListResourceLazy.isInitialized()) {
                localDoneTaskListResource.loadTasks()
            }
            if (localUgcUploadTaskListResourceLazy.isInitialized()) {
                localUgcUploadTaskListResource.loadTasks()
            }
        }

        fun refreshLocalUgcUploadResources() {
            if (localUgcUploadTaskListResourceLazy.isInitialized()) {
                localUgcUploadTaskListResource.loadTasks()
            }
        }

        /**
         * Unlike the other refresh helpers, reads both UGC lists directly, creating them on first
         * use, and passes reportExposure on to each refresh.
         */
        fun refreshLocalTaskResources(reportExposure: Boolean) {
            ugcListResource.refresh(reportExposure = reportExposure)
            ugcPopularListResource.refresh(reportExposure = reportExposure)
        }
    }

    /**
     * Called with true when a delete succeeds and false on failure or error.
     */
    interface DeleteResultListener {
        fun onResult(result: Boolean)
    }
}
