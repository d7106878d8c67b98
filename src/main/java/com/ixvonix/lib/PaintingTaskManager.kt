package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.ResourceState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton whose init block runs once, on first access to any member, so the first caller also
 * starts a background refresh.
 */
object PaintingTaskManager {

    /**
     * Starts as null so readers can tell that no task list has been posted yet.
     */
    val tasksLiveData: LiveValue<TaskListState?> = LiveValue(null)

    val tasksUpdateLiveData: LiveValue<TaskListState?> = LiveValue(null)

    val loadingState: LiveValue<Boolean> = LiveValue(false)
    val refreshingState: LiveValue<Boolean> = LiveValue(false)
    val errorState: LiveValue<Boolean> = LiveValue(false)

    init {
        // Runs in a global IO coroutine not tied to any lifecycle, so the refresh goes on even if
        // the first caller goes away.
        GlobalScope.launch(Dispatchers.IO) {
            val repository =  AppDatabaseHolder.get().repository()
            // RefreshTaskHandler receives the refresh result, and nothing in this object waits for
            // it.
            repository.refresh().subscribe(RefreshTaskHandler)
        }
    }

    /**
     * Reads the database on the calling thread. A missing row and a null flag both count as false.
     */
    fun isCollected(id: String):Boolean {
        val resourceState = AppDatabaseHolder.get().resourceStateDao().get(id)
        return resourceState?.removeWatermark?:false
    }

    interface Callback2<in T> {
        fun onSuccess(t: T)
        fun onError(e: Throwable)
    }

    /**
     * Forwards the result or error to the callback. The subscription token is ignored, so a
     * request cannot be cancelled from here.
     */
    class CollectTagListObserver(private val callback: Callback2<List<String>>) : SingleObserver2<List<String>> {
        override fun onSubscribe(d: SubscriptionToken) {
        }

        override fun onSuccess(t: List<String>) {
            callback.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            "retrieveCollectAndTagListAsync error " + e
            callback.onError(e)
        }
    }

    /**
     * The query runs on the shared single scheduler, and the callback fires on the main scheduler.
     */
    fun retrieveCollectTagListAsync(callback: Callback2<List<String>>) {
        SingleCreate(CollectTagSource)
            .subscribeOn(SchedulerHolder.singleScheduler)
            .observeOn(Schedulers2.mainScheduler())
            .subscribe(CollectTagListObserver(callback))
    }

    class TaskResultObserver(private val callback: Callback2<ResourceSnapshot>) : SingleObserver2<ResourceSnapshot> {
        override fun onSubscribe(d: SubscriptionToken) {
        }

        override fun onSuccess(t: ResourceSnapshot) {
            callback.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            "retrieveCollectAndTagListAsync error " + e
            callback.onError(e)
        }

    }

    fun retrieveTaskResultAsync(tagId:Int,isNew:Boolean, callback: Callback2<ResourceSnapshot>) {
        SingleCreate(ResourceStateSource(tagId,isNew))
            .subscribeOn(SchedulerHolder.singleScheduler)
            .observeOn(Schedulers2.mainScheduler())
            .subscribe(TaskResultObserver(callback))
    }

    class CollectListObserver(private val callback: Callback2<Set<String>>):SingleObserver2<Set<String>>{
        override fun onSubscribe(d: SubscriptionToken) {}
        override fun onSuccess(t: Set<String>) {
            callback.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            "retrieveCollectListAsync onError " + e
            callback.onError(e)
        }


    }

    fun retrieveCollectListAsync(tagId: Int,callback: Callback2<Set<String>>){
        SingleCreate(ResourceStateSource2(tagId))
            .subscribeOn(SchedulerHolder.singleScheduler)
            .observeOn(Schedulers2.mainScheduler())
            .subscribe(CollectListObserver(callback))
    }

    /**
     * Returns the DAO's LiveData as is. Its value is null while no row exists for taskId.
     */
    fun getTaskProgressLiveData(taskId: String): LiveData<TaskInfo?> {
        val live = AppDatabaseHolder.get().taskStateDao().getTaskLiveData(taskId)
        return live
    }

    /**
     * A stored row wins, and the fixed brief below is used only when no row exists for that id.
     * Any other id yields null.
     */
    fun getPaintingTaskBrief(taskId: String): PaintingTaskBrief? {
        val resourceState = AppDatabaseHolder.get().resourceStateDao().get(taskId)
        if (resourceState != null) {
            val taskBrief = PaintingTaskBrief(
                id = resourceState.id,
                title = resourceState.title,
                preview = resourceState.preview,
                previewClean = resourceState.previewClean,
                url = resourceState.url
            )
            taskBrief.previewFinish = resourceState.previewFinish
            taskBrief.finish = resourceState.finish
            // ifCollect is stored as a nullable Long, and null maps to 0.
            taskBrief.isCollect = resourceState.ifCollect?.toInt() ?: 0
            taskBrief.collectTime = resourceState.collectTime ?: 0L
            taskBrief.sub_script = resourceState.subScript
            taskBrief.taskType = resourceState.taskType
            taskBrief.previewAnimation = resourceState.previewAnimation
            taskBrief.showGray = resourceState.showGray
            taskBrief.diamondPrice = resourceState.unitPrice
            taskBrief.music = resourceState.music
            taskBrief.createdAt = resourceState.createdAt
            taskBrief.likes = resourceState.likes
            taskBrief.owner = resourceState.owner
            taskBrief.ugcReported = resourceState.ugcReported
            taskBrief.ugcLiked = resourceState.ugcLiked
            taskBrief.ugcOwn = resourceState.ugcOwn
            return taskBrief
        }
        // Built-in fallback brief for one id, with zero counts, no collect time and no owner.
        if (taskId == "W-LXjsHvUT") {
            val taskBrief = PaintingTaskBrief(
                id = taskId,
                title = "lumina_theme_wing_purple_love",
                preview = "https://cdn.artassets.example/terminal/online/20200820/A1AuBMS1Em-1597919147.thumbs.jpg",
                previewClean = "https://cdn.artassets.example/terminal/online/20200820/BSLmYGd3mX-1597919152.jpg",
                url = "https://cdn.artassets.example/terminal/online/20200820/NPAeXEqZJ3-1597919146.7VoPsjlLn4"
            )
            taskBrief.previewFinish = null
            taskBrief.finish = null
            taskBrief.isCollect = 0
            taskBrief.collectTime = 0L
            taskBrief.sub_script = 5
            taskBrief.taskType = 0
            taskBrief.previewAnimation = null
            taskBrief.showGray = 0
            taskBrief.diamondPrice = 0
            taskBrief.music = null
            taskBrief.createdAt = 0L
            taskBrief.likes = 0
            taskBrief.owner = null
            taskBrief.ugcReported = false
            taskBrief.ugcLiked = false
            taskBrief.ugcOwn = false
            taskBrief.blind = 0
            return taskBrief
        }
        return null
    }


    fun getExecuteState(taskId: String): ExecuteState? {
        return AppDatabaseHolder.get().executeStateDao().get(taskId)
    }


    fun getExecuteStates(): List<ExecuteState> {
        return AppDatabaseHolder.get().executeStateDao().getAll()
    }


    /**
     * Ids come out in the order the DAO's getAll returns them.
     */
    fun getExecuteTaskIds(): MutableList<String> {
        val list = mutableListOf<String>()
        val executeState = AppDatabaseHolder.get().executeStateDao().getAll()
        for (state in executeState) {
            val id = state.id
            list.add(id)
        }
        return list
    }


    /**
     * claimedRewards is a comma-separated list of ints, e.g. "1, 3,3" gives {1, 3}. An empty
     * string gives an empty set, but a trailing comma or a non-numeric entry throws
     * NumberFormatException.
     */
    fun getModuleSectionIds(id: String): Set<Int> {
        val moduleEvent = AppDatabaseHolder.get().moduleEventDao().getModuleEvent(id)
        if (moduleEvent != null) {
            val claimedRewards = moduleEvent.claimedRewards
            if (claimedRewards.isEmpty()) {
                return emptySet()
            }
            val rewards =
                claimedRewards.split(",").map { it.trim().toInt() }.toSet()
            return rewards
        }
        return emptySet()
    }

    fun getExecuteCount(id: String): Int {
        val count = AppDatabaseHolder.get().executeStateDao().count(id)
        return count
    }

    fun getResourceCount(id: String): Int {
        val count = AppDatabaseHolder.get().resourceStateDao().count(id)
        return count
    }

    /**
     * Status is stored as the enum name, so the lookup goes by ExecuteStatus.name.
     */
    fun getExecuteStatesByStatus(executeStatus: ExecuteStatus): List<ExecuteState> {
        return AppDatabaseHolder.get().executeStateDao().getByStatus(executeStatus.name)
    }

    fun getAllTaskBriefs(): List<PaintingTaskBrief> {
        val all = AppDatabaseHolder.get().resourceStateDao().getAll()
        val list = mutableListOf<PaintingTaskBrief>()
        for (resourceState in all) {
            val taskBrief = PaintingTaskBrief(
                id = resourceState.id,
                title = resourceState.title,
                preview = resourceState.preview,
                previewClean = resourceState.previewClean,
                url = resourceState.url
            )
            taskBrief.previewFinish = resourceState.previewFinish
            taskBrief.finish = resourceState.finish
            taskBrief.isCollect = resourceState.ifCollect?.toInt() ?: 0
            taskBrief.collectTime = resourceState.collectTime ?: 0L

            taskBrief.sub_script = resourceState.subScript
            taskBrief.previewAnimation = resourceState.previewAnimation
            taskBrief.showGray = resourceState.showGray
            taskBrief.taskType = resourceState.taskType
            taskBrief.diamondPrice = resourceState.unitPrice
            taskBrief.music = resourceState.music
            taskBrief.createdAt = resourceState.createdAt
            taskBrief.likes = resourceState.likes
            taskBrief.owner = resourceState.owner
            taskBrief.ugcReported = resourceState.ugcReported
            taskBrief.ugcLiked = resourceState.ugcLiked
            taskBrief.ugcOwn = resourceState.ugcOwn
            taskBrief.blind = resourceState.blind
            list.add(taskBrief)
        }
        return list
    }

    fun getResourceStatus(id: String): ResourceStatus {
        val resourceState = AppDatabaseHolder.get().resourceStateDao().get(id)
        return if (resourceState != null) {
            // The status column holds the enum name. Null maps to None, while an unknown name
            // makes valueOf throw IllegalArgumentException.
            ResourceStatus.valueOf(resourceState.status ?: ResourceStatus.None.name)
        } else {
            ResourceStatus.None
        }
    }

    fun markResourceDeleted(taskId: String):Long {
        // Sets a deleted flag on the row instead of removing it.
        return AppDatabaseHolder.get().resourceStateDao().markDeleted(taskId, true)
    }

    fun insertExecuteState(id: String, executedSectionsInfo: String, status: ExecuteStatus, stepIndex: Int, sectionIndex: Int): Long {
        // timestamp is the insert time, not a time supplied by the caller.
        val item = ExecuteState(
            id = id,
            execution = executedSectionsInfo,
            status = status.name,
            timestamp = System.currentTimeMillis(),
            stepIndex = stepIndex,
            section = sectionIndex
        )
        return AppDatabaseHolder.get().executeStateDao().insert(item)
    }


    fun insertTaskState(
        id: String,
        taskListKey: String,
        position: Int,
        writable: Boolean,
        needLoad: Boolean
    ): Long {
        val item = TaskInfo(
            id = id,
            taskListKey = taskListKey,
            position = position,
            writable = if (writable) 1 else 0,
            needLoad = if (needLoad) 1 else 0
        )
        return AppDatabaseHolder.get().taskStateDao().insert(item)
    }


    fun insertResource(item: PaintingTaskBrief, at: Int): Long {
        // Always stored as collected, with collectTime set to now, whatever item.isCollect holds.
        // Status starts at None and execution is empty.
        val resourceState = ResourceState(
            id = item.id,
            title = item.title,
            preview = item.preview,
            previewClean = item.previewClean,
            previewFinish = item.previewFinish,
            finish = item.finish,
            url = item.url,
            status = ResourceStatus.None.name,
            execution = "",
            ifCollect = 1,
            collectTime = System.currentTimeMillis(),
            subScript = item.sub_script,
            taskType = item.taskType,
            previewAnimation = item.previewAnimation,
            showGray = item.showGray,
            unitPrice = item.diamondPrice,
            music = item.music,
            createdAt = item.createdAt,
            likes = item.likes,
            owner = item.owner,
            ugcReported = item.ugcReported,
            ugcLiked = item.ugcLiked,
            ugcOwn = item.ugcOwn,
            blind = item.blind,
        )
        return AppDatabaseHolder.get().resourceStateDao().insert(resourceState, at)
    }


    fun updateResourceCollected(item: PaintingTaskBrief, ugcReported: Boolean): Long {
        // Rewrites the whole row from item, resetting status to None and clearing execution.
        // ugcReported comes from the parameter, not from item.
        val resourceState = ResourceState(
            id = item.id,
            title = item.title,
            preview = item.preview,
            previewClean = item.previewClean,
            previewFinish = item.previewFinish,
            finish = item.finish,
            url = item.url,
            status = ResourceStatus.None.name,
            execution = "",
            ifCollect = item.isCollect.toLong(),
            collectTime = item.collectTime,
            subScript = item.sub_script,
            taskType = item.taskType,
            previewAnimation = item.previewAnimation,
            showGray = item.showGray,
            unitPrice = item.diamondPrice,
            music = item.music,
            createdAt = item.createdAt,
            likes = item.likes,
            owner = item.owner,
            ugcReported = ugcReported,
            ugcLiked = item.ugcLiked,
            ugcOwn = item.ugcOwn,
            blind = item.blind,
        )
        return AppDatabaseHolder.get().resourceStateDao().update(resourceState)
    }

    fun updateResourceStatus(taskId: String, status: ResourceStatus):Int {
        return AppDatabaseHolder.get().resourceStateDao().updateStatus(taskId, status.name)
    }


    fun insertTaskBriefWithStatus(taskBrief: PaintingTaskBrief, status: ResourceStatus):Long {
        // The first eight arguments are positional. ifCollect, collectTime and execution are not
        // passed, so ResourceState's defaults apply. The row is written through update, not
        // insert.
        val item = ResourceState(taskBrief.id, taskBrief.title, taskBrief.preview, taskBrief.previewClean,
            taskBrief.previewFinish,
            taskBrief.finish, taskBrief.url, status.name,
        subScript = taskBrief.sub_script,
        taskType = taskBrief.taskType,
        previewAnimation = taskBrief.previewAnimation,
        showGray = taskBrief.showGray,
        unitPrice = taskBrief.diamondPrice,
        music = taskBrief.music,
        createdAt = taskBrief.createdAt,
        likes = taskBrief.likes,
        owner = taskBrief.owner,
        ugcReported = taskBrief.ugcReported,
        ugcLiked = taskBrief.ugcLiked,
        ugcOwn = taskBrief.ugcOwn,
        blind = taskBrief.blind,)
        return AppDatabaseHolder.get().resourceStateDao().update(item)
    }


}
