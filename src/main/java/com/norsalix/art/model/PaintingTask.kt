/*
 * Tracks the coloring progress of one painting: groups of sections parsed from a JSON config, the
 * ids of sections already filled, and which group is active. parseTask fills the group map, size,
 * type and section count, and moves sectionInfoStatus from PREPARING to READY or ERROR;
 * findGroupId and handleTouch return null until it is READY. executeSection and
 * setExecutedSectionsInfo update both the ordered list and the set of executed ids, then pick the
 * active group again and recompute executeStatus. The activatedGroup setter moves the activated
 * flag between groups and tells a weakly held listener. Companion helpers build per-task file
 * paths under the directory given by PaintingTaskStorage.
 */
package com.norsalix.art.model

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.PaintingImageExporter
import com.ixvonix.lib.PaintingTaskStorage
import com.ixvonix.lib.PreferencesUtils
import com.ixvonix.lib.SectionGroupDelegateInfo
import com.ixvonix.lib.MiscPrefs
import com.norsalix.art.PaintingApplication
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.json.JSONException
import org.json.JSONObject

open class PaintingTask(context: Context, val id: String, val title: String = id) {

    /**
     * Ordered record of executed section ids, kept in the order they were filled;
     * executedSectionsInfo serializes it and executedSectionCount reports its size.
     */
    val executedSectionList = mutableListOf<Int>()
    /**
     * Mirrors executedSectionList for fast membership checks; every mutation must update both, and
     * setExecutedSectionsInfo rebuilds it from the list.
     */
    private var executedSectionSet: HashSet<Int> = HashSet()
    /**
     * Stays SIZE_NOT_SET until parseTask finds a height key; getHeight then falls back to its
     * default.
     */
    private var height = SIZE_NOT_SET
    /**
     * Insertion-ordered, so findGroupId tests groups in the order parseTask or setSectionGroups
     * put them in.
     */
    private val sectionGroupMap: LinkedHashMap<Int, SectionGroup> = LinkedHashMap()
    private var width = SIZE_NOT_SET
    /**
     * Held weakly, so registering a listener does not keep it alive; a collected listener is
     * silently skipped in the activatedGroup setter.
     */
    private var onActivatedGroupChangedListener: WeakReference<OnActivatedGroupChangedListener>? =
        null

    /**
     * Written only by parseTask, as the sum of section list sizes over all parsed group entries.
     */
    var sectionCount: Int = 0
        private set
    /**
     * Zero means timing has not started; the first new executeSection stamps it and
     * getUseTimeSecondsAndClean resets it.
     */
    var startColorTime: Long = 0
    var type = TYPE_MULTICOLORED
        private set
    var executeStatus: ExecuteStatus = ExecuteStatus.None
    var resourceStatus: ResourceStatus = ResourceStatus.None
    var sectionInfoStatus: Status = Status.IDLE

    /**
     * Keeps the current group while it still has unexecuted sections; otherwise ranks every key by
     * its distance from the current id, with lower ids penalized by the map size so the search
     * wraps forward. Example: keys 1..5, active 3 now finished: 4 scores 1, 5 scores 2, 2 scores
     * 1+5=6, 1 scores 2+5=7, so 4 is chosen.
     */
    private fun checkActivateGroup(checkInputStatus: Boolean) {
        val group = sectionGroupMap[activatedGroup]
        if (group != null && isGroupHasUnexecutedSections(group)) {
            return
        }

        // Prefer the nearest following group that still has unexecuted sections, wrapping around
        val newActivatedGroup = sectionGroupMap.keys.sortedWith { x, y ->
            val xValue = sectionGroupMap[x]?.let {
                // Finished groups score Int.MAX_VALUE so they sort last.
                if (isGroupHasUnexecutedSections(it))
                    abs(x - activatedGroup) + if (x < activatedGroup)
                        sectionGroupMap.size else 0
                else
                    Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            val yValue = sectionGroupMap[y]?.let {
                if (isGroupHasUnexecutedSections(it))
                    abs(y - activatedGroup) + if (y < activatedGroup)
                        sectionGroupMap.size else 0
                else
                    Int.MAX_VALUE
            } ?: Int.MAX_VALUE
            // The firstOrNull filter below still rejects finished groups, so when every group is
            // finished the result is -1.
            xValue.compareTo(yValue)
        }.firstOrNull { k -> sectionGroupMap[k]?.let { isGroupHasUnexecutedSections(it) } == true } ?: -1

        // Only a real change reaches the setter, which moves the activated flag and notifies the
        // listener.
        if (activatedGroup != newActivatedGroup) {
            // executeSection passes true and setExecutedSectionsInfo passes false, so restoring
            // saved progress never vibrates.
            if (checkInputStatus &&
                MiscPrefs.instance.defaultPreferences.getBoolean("prefFinishedVibration", false)
            ) {
                // Context comes from the holder, then the provider, then the application instance;
                // the final !! throws if all three are null.
                PreferencesUtils.vibrate(
                    AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                    ?: PaintingApplication.instance!!
                )
            }
            activatedGroup = newActivatedGroup
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun getHeight(defaultHeight: Int = 2048): Int = if (height != SIZE_NOT_SET) height else defaultHeight

    @Suppress("MemberVisibilityCanBePrivate")
    open fun getWidth(defaultWidth: Int = 2048): Int = if (width != SIZE_NOT_SET) width else defaultWidth

    /**
     * An empty group has nothing to subtract, so it counts as finished.
     */
    private fun isGroupHasUnexecutedSections(group: SectionGroup): Boolean {
        val ids = group.sectionList.map { it.id }
        val diff = ids.subtract(executedSectionSet)
        return diff.isNotEmpty()
    }

    /**
     * Done when every section is executed, Processing when only some are; with none executed the
     * status is left as it was. A task whose sectionCount is 0 with an empty list also becomes
     * Done.
     */
    open fun checkExecuteStatus() {
        if (sectionCount == executedSectionList.size) {
            executeStatus = ExecuteStatus.Done
        } else if (executedSectionList.isNotEmpty()) {
            executeStatus = ExecuteStatus.Processing
        }
    }

    /**
     * Repeat ids are ignored. The id is recorded before checkActivateGroup runs, so finishing the
     * last section of the active group advances to the next group right away.
     */
    fun executeSection(section: Section) {
        if (!executedSectionSet.contains(section.id)) {
            if (startColorTime == 0L) {
                startColorTime = System.currentTimeMillis()
            }
            executedSectionList.add(section.id)
            executedSectionSet.add(section.id)
            checkActivateGroup(true)
            checkExecuteStatus()
        }
    }

    /**
     * Unlike handleTouch, this scans every group and returns the first whose handleTouch hits, not
     * just the active one.
     */
    fun findGroupId(x: Int, y: Int): Int? {
        if (!isReady()) {
            return null
        }

        for (groupId in sectionGroupMap.keys) {
            val group = sectionGroupMap[groupId]
            val touched = group?.handleTouch(x, y, executedSectionSet)
            if (touched != null) {
                return groupId
            }
        }
        return null
    }

    fun getContourImagePath(context: Context) = getContourImagePath(context, id)

    fun getContourPdfImagePath(context: Context) = getContourPdfImagePath(context, id)

    fun getContourSvgBitmapPath(context: Context) = getContourSvgBitmapPath(context, id)

    fun getContourSvgImagePath(context: Context) = getContourSvgImagePath(context, id)

    fun getExecuted565Path(context: Context) = getExecuted565Path(context, id)

    fun getExecutedPath(context: Context) = getExecutedPath(context, id)

    fun getExecutedTmpPath(context: Context) = getExecutedTmpPath(context, id)

    fun getFinishedImagePath(context: Context) = getFinishedImagePath(context, id)

    /**
     * Returns 0 for an unknown group id instead of failing.
     */
    fun getGroupExecutedCount(groupId: Int): Int {
        val group = sectionGroupMap[groupId] ?: return 0
        return group.sectionList.filter {
            executedSectionSet.contains(it.id)
        }.size
    }

    /**
     * Lists only groups that still have work, sorted by id regardless of map order.
     */
    fun getGroupList() = sectionGroupMap.values.filter(this::isGroupHasUnexecutedSections).map {
        SectionGroupDelegateInfo(it.id, it.delegateColor)
    }.sortedBy { it.id }

    fun getGroupSectionCount(groupId: Int): Int {
        val group = sectionGroupMap[groupId] ?: return 0
        return group.sectionList.size
    }

    fun getPreviewPath(context: Context) = getPreviewPath(context, id)

    fun getPreviewTmpPath(context: Context) = getPreviewTmpPath(context, id)

    fun getPreviewWithThumbnailPath(context: Context) = getPreviewWithThumbnailPath(context, id)

    fun getSectionGroupById(groupId: Int): SectionGroup? = sectionGroupMap[groupId]

    fun getSectionGroupSet(): Collection<SectionGroup> = sectionGroupMap.values

    /**
     * Whole seconds, truncated; e.g. 4,900 ms gives 4. The reset means the next executeSection
     * starts a new timing span.
     */
    fun getUseTimeSecondsAndClean(): Int {
        if (startColorTime == 0L) {
            return 0
        }
        val colorTime = ((System.currentTimeMillis() - startColorTime) / 1000).toInt()
        startColorTime = 0
        return colorTime
    }

    /**
     * Returns null when not READY, when no group is active (-1), or when the active id has no
     * group.
     */
    fun handleTouch(x: Int, y: Int): Section? {
        if (!isReady() || activatedGroup < 0) {
            return null
        }
        sectionGroupMap[activatedGroup]?.let {
            val touched = it.handleTouch(x, y, executedSectionSet)
            return touched
        }

        return null
    }

    open fun isJigsaw(): Boolean = false

    fun isReady(): Boolean = sectionInfoStatus == Status.READY

    /**
     * check if this area(section) is executed
     */
    fun isSectionExecuted(section: Section): Boolean = executedSectionSet.contains(section.id)

    /**
     * Skips the isReady check and returns null when no group is active.
     */
    fun randomlySelectUnexecutedSection(): Section? =
        sectionGroupMap[activatedGroup]?.randomlySelectSection(executedSectionSet)

    /**
     * Setting activatedGroup to -1 deactivates the old group and notifies the listener; executed
     * ids and the group map are kept.
     */
    fun release() {
        activatedGroup = -1
        sectionInfoStatus = Status.IDLE
    }

    /**
     * Parses comma-separated ids; entries that fail toInt or are negative are dropped. Example:
     * "3,x,7,-2" gives [3, 7]; an empty string gives an empty list.
     */
    fun setExecutedSectionsInfo(regionInfo: String) {
        executedSectionList.clear()
        executedSectionSet.clear()
        executedSectionList.addAll(
            regionInfo.split(",")
                .map {
                    try {
                        it.toInt()
                    } catch (e: Exception) {
                        -1
                    }
                }
                .filter { it >= 0 }
        )
        // Rebuilt from the filtered list so the set and list hold the same ids.
        executedSectionSet = executedSectionList.toHashSet()

        // Runs after both collections are filled, so the active group reflects restored progress,
        // without vibration.
        checkActivateGroup(false)
        checkExecuteStatus()
    }

    /**
     * A null listener is still wrapped; get() then yields null and notification is skipped.
     */
    fun setOnActivatedGroupChangedListener(listener: OnActivatedGroupChangedListener?) {
        onActivatedGroupChangedListener = WeakReference(listener)
    }

    /**
     * Only replaces groups; sectionCount, activatedGroup and executeStatus are not recomputed
     * here.
     */
    fun setSectionGroups(sectionGroups: Map<Int, SectionGroup>) {
        sectionGroupMap.clear()
        sectionGroupMap.putAll(sectionGroups)
    }

    override fun toString(): String = "Task, id: $id"

    /////// inner types ///////

    interface OnActivatedGroupChangedListener {
        fun onActivatedGroupChanged(groupId: Int)
    }

    companion object {
        const val CONTENT_ZIP_FILE = "content.zip"
        const val PREVIEW_FILE = "preview"
        const val PREVIEW_TMP_FILE = "previewTmp"
        const val PREVIEW__WITH_THUMBNAIL_FILE = "previewWithThumbnail"
        const val EXECUTED_FILE = "executed"
        const val EXECUTED_FILE565 = "executed565"
        const val EXECUTED_FILE_TMP = "executedTmp"

        private val LOG_TAG = PaintingTask::class.java.simpleName
        private const val CONFIG_FILE = "config"
        private const val CONTOUR_FILE = "contour"
        private const val CONTOUR_PDF_FILE = "contourf"
        private const val CONTOUR_SVG_BITMAP_FILE = "contourv_bitmap"
        private const val CONTOUR_SVG_FILE = "contourv"
        private const val FINISHED_FILE = "finished"

        private const val KEY_VERSION = "version"
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"
        private const val KEY_GROUP_LIST = "group_list"

        const val SIZE_NOT_SET = -1

        const val TYPE_MULTICOLORED = 0
        const val TYPE_PURE_COLOR = 1

        /**
         * Like every path helper below, this returns an empty string when the task directory is
         * empty, else appends the file name directly with no separator added.
         */
        fun getConfigPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + CONFIG_FILE
            }
        }

        fun getContentZipPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + CONTENT_ZIP_FILE
            }
        }

        fun getContourImagePath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + CONTOUR_FILE
            }
        }

        fun getContourPdfImagePath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + CONTOUR_PDF_FILE
            }
        }

        fun getContourSvgBitmapPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + CONTOUR_SVG_BITMAP_FILE
            }
        }

        fun getContourSvgImagePath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + CONTOUR_SVG_FILE
            }
        }

        fun getExecuted565Path(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + EXECUTED_FILE565
            }
        }

        fun getExecutedPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + EXECUTED_FILE
            }
        }

        fun getExecutedTmpPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + EXECUTED_FILE_TMP
            }
        }

        fun getFinishedImagePath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + FINISHED_FILE
            }
        }

        fun getPreviewPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + PREVIEW_FILE
            }
        }

        fun getPreviewTmpPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + PREVIEW_TMP_FILE
            }
        }

        fun getPreviewWithThumbnailPath(context: Context, id: String): String {
            val filePath = PaintingTaskStorage.getTaskPath(context, id)
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                filePath + PREVIEW__WITH_THUMBNAIL_FILE
            }
        }

        /**
         * Adds parsed groups to whatever the map already holds without clearing it, merging
         * sections of entries that share an id. A missing group_list or bad JSON raises
         * JSONException and sets ERROR; other exceptions propagate and leave the status PREPARING.
         */
        @Throws(FileNotFoundException::class)
        fun parseTask(paintingTask: PaintingTask, taskInfo: String) {
            paintingTask.sectionInfoStatus = Status.PREPARING
            try {
                val json = JSONObject(taskInfo)
                // The type key is honored only when version is 3 or higher; otherwise type keeps
                // its current value.
                if (json.has(KEY_VERSION) && json.getInt(KEY_VERSION) >= 3) {
                    if (json.has(KEY_TYPE)) {
                        paintingTask.type = json.getInt(KEY_TYPE)
                    }
                }
                if (json.has(KEY_WIDTH)) {
                    paintingTask.width = json.getInt(KEY_WIDTH)
                }
                if (json.has(KEY_HEIGHT)) {
                    paintingTask.height = json.getInt(KEY_HEIGHT)
                }

                var sectionCount = 0
                var firstGroupId = -1
                val groups = json.getJSONArray(KEY_GROUP_LIST)
                val count = groups.length()
                if (count > 0) {
                    for (index in 0 until count) {
                        val group = SectionGroup.parseSectionGroup(groups.getJSONObject(index))
                        if (paintingTask.sectionGroupMap.containsKey(group.id)) {
                            paintingTask.sectionGroupMap[group.id]?.sectionList?.addAll(group.sectionList)
                        } else {
                            paintingTask.sectionGroupMap[group.id] = group
                        }
                        // Counts sections per entry, so merged duplicate ids still add their full
                        // size.
                        sectionCount += group.sectionList.size

                        if (firstGroupId < 0) {
                            firstGroupId = group.id
                        }
                    }
                }
                paintingTask.sectionCount = sectionCount
                // Goes through the setter, activating the first parsed group or -1 when the list
                // is empty, and notifying the listener.
                paintingTask.activatedGroup = firstGroupId

                // Pure-color tasks export their finished image before the task is marked READY.
                if (paintingTask.type == TYPE_PURE_COLOR) {
                    val contourSvgImagePath = paintingTask.getContourSvgImagePath(
                        AppContextHolder.contextRef?.get()
                            ?: AppContextProvider.getContext() ?: PaintingApplication.instance!!
                    )
                    PaintingImageExporter.exportFinishedImage(
                        paintingTask,
                        contourSvgImagePath,
                        paintingTask.getFinishedImagePath(
                            AppContextHolder.contextRef?.get()
                                ?: AppContextProvider.getContext()
                                ?: PaintingApplication.instance!!
                        )
                    )
                }

                // Reached only when every step above succeeded.
                paintingTask.sectionInfoStatus = Status.READY
            } catch (e: JSONException) {
                paintingTask.sectionInfoStatus = Status.ERROR
            }
        }
    }

    enum class Status {
        IDLE,
        PREPARING,
        READY,
        ERROR
    }

    val executedSectionCount: Int
        get() = executedSectionList.size

    /**
     * Joins ids in execution order with commas, e.g. [3, 7] becomes "3,7", the format
     * setExecutedSectionsInfo parses back.
     */
    val executedSectionsInfo: String
        get() {
            val regionsBuilder = StringBuilder()
            for (sectionId in executedSectionList) {
                if (regionsBuilder.isNotEmpty()) {
                    regionsBuilder.append(",")
                }
                regionsBuilder.append(sectionId)
            }
            return regionsBuilder.toString()
        }

    /**
     * Repeated values are ignored; otherwise the old group is deactivated before the new one is
     * activated, and the listener hears the new id last.
     */
    var activatedGroup = -1
        set(value) {
            if (value == field) return
            sectionGroupMap[field]?.activated = false
            field = value
            sectionGroupMap[field]?.activated = true
            onActivatedGroupChangedListener?.get()?.onActivatedGroupChanged(field)
        }

    /**
     * Red, 4-pixel, anti-aliased stroke style, configured once when the task is created.
     */
    private val drawDebugRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4f
        style = Paint.Style.STROKE
        color = Color.RED
    }
}
