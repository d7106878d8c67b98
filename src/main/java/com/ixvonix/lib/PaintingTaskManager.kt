/*
 * Keeps the painting app's local database in step with its pictures: stored resource rows,
 * painting progress (execute state), task info, module rewards and unlocked ids. Most methods call
 * a DAO from AppDatabaseHolder directly on the caller's thread, so they must not run on the main
 * thread. The three async loaders instead run their read on RxJava's single shared worker and hand
 * the result or error to a Callback2 on the main thread. Resource rows become PaintingTaskBrief
 * objects by copying each field, and briefs go back into ResourceState through its positional
 * constructor, where each writer fixes status and the collected fields in its own way.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.ResourceState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.request.ServerSetting
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Reads and writes the state of pictures (resources, progress, task info) in the painting database.
 */
object PaintingTaskManager {

    /**
     * Answers the stored row's removeWatermark flag, the one markResourceDeleted sets; an id with
     * no row, or a row whose flag is null, gives false.
     */
    fun isCollected(id: String):Boolean {
        val resourceState = AppDatabaseHolder.get().resourceStateDao().getById(id)
        return resourceState?.removeWatermark?:false
    }

    /**
     * Two-way result used by the async loaders; because T is declared `in`, a Callback2<Any> can
     * be passed where a Callback2<ResourceSnapshot> is asked for.
     */
    interface Callback2<in T> {
        fun onSuccess(t: T)
        fun onError(e: Throwable)
    }

    /**
     * Passes a Single's outcome straight to the callback. The Disposable from onSubscribe is not
     * kept, so nothing here can cancel the load, and the callback is held until the Single ends.
     */
    class TaskResultObserver(private val callback: Callback2<ResourceSnapshot>) : SingleObserver<ResourceSnapshot> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ResourceSnapshot) {
            callback.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            "retrieveCollectAndTagListAsync error " + e
            callback.onError(e)
        }

    }

    /**
     * ResourceStateSource builds the snapshot on Schedulers.single(), one shared thread, so this
     * load and the other two async loads here run one after another, never side by side; the
     * callback then runs on the main thread.
     */
    fun retrieveTaskResultAsync(tagId:Int,isNew:Boolean, callback: Callback2<ResourceSnapshot>) {
        Single.create(ResourceStateSource(tagId,isNew))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaskResultObserver(callback))
    }

    class CollectListObserver(private val callback: Callback2<Set<String>>):SingleObserver<Set<String>>{
        override fun onSubscribe(d: Disposable) {}
        override fun onSuccess(t: Set<String>) {
            callback.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            "retrieveCollectListAsync onError " + e
            callback.onError(e)
        }


    }

    /**
     * Same path as retrieveTaskResultAsync, but ResourceStateSource2 yields a set of strings for
     * the tag.
     */
    fun retrieveCollectListAsync(tagId: Int,callback: Callback2<Set<String>>){
        Single.create(ResourceStateSource2(tagId))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CollectListObserver(callback))
    }

    /**
     * The ids unlocked by ads or diamonds (unlock_task_info), read off the main thread; the
     * callback hears on the main thread.
     */
    fun loadUnlockedColorIds(callback: Callback2<List<String>>) {
        // fromCallable turns an exception thrown by the DAO into onError, so a failed read reaches
        // callback.onError rather than crashing the worker.
        Single.fromCallable { AppDatabaseHolder.get().unlockTaskDao().getAll().map { it.id } }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<String>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: List<String>) = callback.onSuccess(t)
                override fun onError(e: Throwable) = callback.onError(e)
            })
    }

    /**
     * The LiveData holds a nullable TaskInfo, so observers must handle a task that has no row yet.
     */
    fun getTaskProgressLiveData(taskId: String): LiveData<TaskInfo?> {
        return AppDatabaseHolder.get().taskInfoDao().observeById(taskId)
    }

    /**
     * Copies a stored row into a brief field by field, renaming subScript to sub_script and
     * unitPrice to diamondPrice; only the fixed id handled below gets a brief without a stored
     * row.
     */
    fun getPaintingTaskBrief(taskId: String): PaintingTaskBrief? {
        val resourceState = AppDatabaseHolder.get().resourceStateDao().getById(taskId)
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
            // A null ifCollect reads as 0 and a null collectTime as 0L; a row written by
            // insertResource holds 1, so it reads back as isCollect 1.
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
            taskBrief.blind = resourceState.blind
            return taskBrief
        }
        // When that one fixed id has no row, a brief is built from constant values: a fixed title,
        // addresses passed through ServerSetting.resolve, sub_script 5, and every other field
        // zero, false or null. Any other missing id gives null.
        if (taskId == "W-LXjsHvUT") {
            val taskBrief = PaintingTaskBrief(
                id = taskId,
                title = "lumina_theme_wing_purple_love",
                preview = ServerSetting.resolve("https://cdn.artassets.example/terminal/online/20200820/A1AuBMS1Em-1597919147.thumbs.jpg"),
                previewClean = ServerSetting.resolve("https://cdn.artassets.example/terminal/online/20200820/BSLmYGd3mX-1597919152.jpg"),
                url = ServerSetting.resolve("https://cdn.artassets.example/terminal/online/20200820/NPAeXEqZJ3-1597919146.7VoPsjlLn4")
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
     * Keeps only the id of each execute-state row, in the order the DAO returns them; an empty
     * table gives an empty list.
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
     * claimedRewards is read as comma-separated integers, trimmed and de-duplicated: "1, 3,3"
     * gives {1, 3}. An empty string or a missing event gives an empty set, while a piece that is
     * not a number, such as the empty piece after a trailing comma in "1,", makes toInt throw
     * NumberFormatException.
     */
    fun getModuleSectionIds(id: String): Set<Int> {
        val moduleEvent = AppDatabaseHolder.get().moduleEventDao().getModuleEvent(id)
        if (moduleEvent != null) {
            val claimedRewards = moduleEvent.claimedRewards
            if (claimedRewards.isEmpty()) {
                return emptySet()
            }
            return claimedRewards.split(",").map { it.trim().toInt() }.toSet()
        }
        return emptySet()
    }

    /** Deletes the picture's progress (its callers clear a picture); answers how many rows went. */
    fun getExecuteCount(id: String): Int {
        return AppDatabaseHolder.get().executeStateDao().deleteById(id)
    }

    /** Deletes the picture's resource row, so its next opening downloads it again. */
    fun getResourceCount(id: String): Int {
        return AppDatabaseHolder.get().resourceStateDao().deleteById(id)
    }

    /**
     * Matches on the enum's name, the same form insertExecuteState stores.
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

    /**
     * Turns the stored name back into an enum: no row or a null status gives None, and a stored
     * name that matches no ResourceStatus constant makes valueOf throw IllegalArgumentException.
     */
    fun getResourceStatus(id: String): ResourceStatus {
        val resourceState = AppDatabaseHolder.get().resourceStateDao().getById(id)
        return if (resourceState != null) {
            ResourceStatus.valueOf(resourceState.status ?: ResourceStatus.None.name)
        } else {
            ResourceStatus.None
        }
    }

    fun markResourceDeleted(taskId: String):Long {
        // Marks the picture's watermark as removed (the reward of the remove-watermark ad).
        return AppDatabaseHolder.get().resourceStateDao().setRemoveWatermark(taskId, true)
    }

    /**
     * The row is stamped with the current time, and its status is stored as the enum name that
     * getExecuteStatesByStatus looks up.
     */
    fun insertExecuteState(id: String, executedSectionsInfo: String, status: ExecuteStatus, stepIndex: Int, sectionIndex: Int): Long {
        val item = ExecuteState(id, executedSectionsInfo, status.name, System.currentTimeMillis(), stepIndex, sectionIndex)
        return AppDatabaseHolder.get().executeStateDao().insert(item)
    }


    fun insertTaskState(
        id: String,
        taskListKey: String,
        position: Int,
        writable: Boolean,
        needLoad: Boolean
    ): Long {
        // Both flags are stored as integers, 1 for true and 0 for false.
        val item = TaskInfo(id, taskListKey, position, if (writable) 1 else 0, if (needLoad) 1 else 0)
        return AppDatabaseHolder.get().taskInfoDao().insert(item)
    }


    fun insertResource(item: PaintingTaskBrief, at: Int): Long {
        // A new row is stored as collected, with collectTime set to now, whatever item.isCollect holds;
        // a stored row takes `at` as its collected state (markCollected). Status starts at None.
        val resourceState = ResourceState(
            item.id, item.title, item.preview, item.previewClean, item.previewFinish, item.finish, item.url,
            ResourceStatus.None.name, null, 1, System.currentTimeMillis(), item.sub_script, item.taskType,
            item.previewAnimation, item.showGray, item.diamondPrice, item.music, false, item.createdAt,
            item.likes, item.owner, item.ugcReported, item.ugcLiked, item.ugcOwn, item.blind
        )
        return AppDatabaseHolder.get().resourceStateDao().markCollected(resourceState, at)
    }


    /**
     * The collected state here comes from item.isCollect and item.collectTime, unlike
     * insertResource, which always stores 1 and the current time.
     */
    fun updateResourceCollected(item: PaintingTaskBrief, ugcReported: Boolean): Long {
        // Rewrites the whole row from item, resetting status to None.
        // ugcReported comes from the parameter, not from item.
        val resourceState = ResourceState(
            item.id, item.title, item.preview, item.previewClean, item.previewFinish, item.finish, item.url,
            ResourceStatus.None.name, null, item.isCollect.toLong(), item.collectTime, item.sub_script,
            item.taskType, item.previewAnimation, item.showGray, item.diamondPrice, item.music, false,
            item.createdAt, item.likes, item.owner, ugcReported, item.ugcLiked, item.ugcOwn, item.blind
        )
        return AppDatabaseHolder.get().resourceStateDao().insert(resourceState)
    }

    /**
     * Stores the status by enum name, the form getResourceStatus parses back with valueOf.
     */
    fun updateResourceStatus(taskId: String, status: ResourceStatus):Int {
        return AppDatabaseHolder.get().resourceStateDao().updateStatus(taskId, status.name)
    }


    fun insertTaskBriefWithStatus(taskBrief: PaintingTaskBrief, status: ResourceStatus):Long {
        // Written through insertKeepingStats, so a stored row keeps its parent theme and collected
        // state.
        val item = ResourceState(taskBrief.id, taskBrief.title, taskBrief.preview, taskBrief.previewClean,
            taskBrief.previewFinish, taskBrief.finish, taskBrief.url, status.name, null, 0L, 0L,
            taskBrief.sub_script, taskBrief.taskType, taskBrief.previewAnimation, taskBrief.showGray,
            taskBrief.diamondPrice, taskBrief.music, false, taskBrief.createdAt, taskBrief.likes, taskBrief.owner,
            taskBrief.ugcReported, taskBrief.ugcLiked, taskBrief.ugcOwn, taskBrief.blind)
        // The two 0L values leave a new row uncollected, with collectTime 0, so
        // getPaintingTaskBrief reports isCollect 0 for it.
        return AppDatabaseHolder.get().resourceStateDao().insertKeepingStats(item)
    }


}
