/*
 * Models an achievement with levels. Subclasses supply per-level thresholds, rewards and badge
 * resources, while this base class tracks a set of distinct progress items and how many levels
 * have been collected. achieveLevel comes from comparing the set size with the targetAmount
 * thresholds. collectedLevel trails it and advances only when rewards are claimed through the
 * collect methods. Each change to the set or to collectedLevel goes through notifyDataChanged,
 * which saves an AchievementInfo row on a background scheduler and then, on the main scheduler,
 * re-enables the controller, calls the optional listener and records a stats event.
 */
package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.Spanned
import android.util.Log

import com.ixvonix.lib.AchievementRegistry
import com.ixvonix.lib.AppComponent2
import io.reactivex.internal.operators.completable.CompletableCreate as CompletableTask
import io.reactivex.CompletableObserver as CompletionListener
import com.ixvonix.lib.Constants
import com.ixvonix.lib.ControllerHolder
import io.reactivex.disposables.Disposable as Disposable2
import com.ixvonix.lib.EmitterAction
import com.ixvonix.lib.SchedulerHolder
import com.ixvonix.lib.Schedulers2
import com.ixvonix.lib.AppStats
import com.norsalix.art.database.entity.AchievementInfo
import kotlin.math.max
import kotlin.math.min

/**
 * achievementId is the id stored in every AchievementInfo row this class writes.
 */
abstract class Achievement(val achievementId: Int) {
    companion object {
        const val REWARD_TYPE_HINT = 0
        const val REWARD_TYPE_DIAMOND = 1


        /**
         * When this is false, notifyAchieve ignores all new items.
         */
        fun isEnable(): Boolean {
            return Constants.enableAchievement
        }

        fun getByListKey(listKey: String): Achievement? {
            return AchievementRegistry.achievementsByListKey[listKey]
        }

        fun getByDailyTag(tag: Int): Achievement? {
            return AchievementRegistry.achievementsByDailyTag[tag]
        }
    }

    abstract val titleResId: Int
    abstract val badgeResId: Int
    abstract val badgeLevelResIds: List<Int>
    abstract val targetAmount: List<Int>
    abstract val targetRewardCount: List<Int>
    abstract val targetRewardType: Int

    var collectedLevel: Int = 0
    var achieveDataSet = mutableSetOf<String>()
    /**
     * Returns the index of the first threshold the set size has not reached, or the full list size
     * once all are met; with targetAmount [5, 10, 20] and 12 items, 12 < 20 at index 2, so the
     * level is 2.
     */
    val achieveLevel: Int
        get() {
            val value = achieveDataSet.size
            targetAmount.forEachIndexed { index, level ->
                if (value < level) {
                    return index
                }
            }
            return targetAmount.size
        }
    val completeProgressString: String
        get() {
            return "${achieveDataSet.size}/${targetAmount.last()}"
        }

    // The highest level is limited by the shortest of the per-level lists
    val maxLevel: Int
        get() = listOf(
            targetRewardCount.size,
            targetAmount.size,
            badgeLevelResIds.size
        ).minOrNull() ?: 0

    /**
     * Once every level is collected this repeats the last level's reward; with rewards [1, 2, 3]
     * and collectedLevel 3 it returns 3.
     */
    val nextLevelRewardCount: Int
        get() {
            return if (targetRewardCount.size > collectedLevel) {
                targetRewardCount[collectedLevel]
            } else {
                targetRewardCount.last()
            }
        }

    val starToShow: Int
        get() {
            // With targetAmount [5, 10, 20] and collectedLevel 1, total is 10, so 10
            // items show 2 stars.
            val total = targetAmount.subList(0, min(maxLevel, collectedLevel + 1)).lastOrNull() ?: 0
            // Reaching the threshold of the next uncollected level shows one star more than
            // collectedLevel, so the stars lead collectedLevel by at most one.
            val achieved = achieveDataSet.size >= total

            return if (achieved) {
                collectedLevel + 1
            } else {
                collectedLevel
            }
        }

    /**
     * True when a level has been reached but its reward has not yet been claimed.
     */
    fun isCurrentLevelAchieved() : Boolean {
        return achieveLevel > collectedLevel
    }

    /**
     * Turns a 1-based level into a 0-based index clamped to the lists: level 0 gives 0, and level
     * 7 with maxLevel 3 gives 2.
     */
    fun getIndexByLevel(level: Int): Int {
        return when {
            level < 1 -> 0
            level > maxLevel -> maxLevel - 1
            else -> level - 1
        }
    }

    fun getBadgeBitmap(context: Context, level: Int, isGrayIfLock: Boolean = true): Bitmap {
        val index = getIndexByLevel(level)
        val res = context.resources
        var bitmap = BitmapFactory.decodeResource(res, badgeResId)
        // A level counts as locked when its 1-based number exceeds the levels reached; with
        // achieveLevel 1, level 2 gives index 1, and 2 > 1, so the badge is grayed.
        if (index + 1 > achieveLevel && isGrayIfLock) {
            bitmap = bitmap.toGrayScale()
        }
        return bitmap
    }

    fun getBadgeLevelBitmap(context: Context, level: Int, isGrayIfLock: Boolean = true): Bitmap {
        val index = getIndexByLevel(level)
        val res = context.resources
        // The index is safe for badgeLevelResIds because maxLevel never exceeds that list's size.
        var bitmap = BitmapFactory.decodeResource(res, badgeLevelResIds[index])
        if (index + 1 > achieveLevel && isGrayIfLock) {
            bitmap = bitmap.toGrayScale()
        }
        return bitmap
    }

    fun getTitle(context: Context): String {
        return context.getString(titleResId)
    }

    fun getSubtitle(context: Context, level: Int, isExclamationMark: Boolean = false): String {
        // Picks a punctuation string resource, which the subclass appends to its subtitle.
        val append = if (isExclamationMark)
            com.free.jigsaw.puzzles.games.halloween.R.string.exclamation_mark
        else
            com.free.jigsaw.puzzles.games.halloween.R.string.period

        return getSubtitleWithAppend(context, level, append)
    }

    /**
     * Override this method to get the subtitle for specific achievement
     */
    abstract fun getSubtitleWithAppend(context: Context, level: Int, append: Int = 0): String

    abstract fun getSubtitleHighlight(context: Context, level: Int): Spanned

    fun notifyAchieve(context: Context, data: String, onFinishListener: OnAchievementFinishListener? = null) {
        if (!isEnable()) return

        // Only unseen items count, and adding stops once the last threshold is reached, so the set
        // never grows beyond targetAmount.last().
        if (!achieveDataSet.contains(data) && achieveDataSet.size < targetAmount.last()) {
            val beforeAchieveLevel = achieveLevel

            achieveDataSet.add(data)
            // The listener is passed on only when this item moves achieveLevel across a threshold;
            // otherwise the save runs without it.
            if (beforeAchieveLevel != achieveLevel) {
                notifyDataChanged(context, onFinishListener)
            } else {
                notifyDataChanged(context)
            }
        }
    }

    fun notifyCollectAllLevel(context: Context): Int {
        var rewardCount = 0
        // Claims every reached but uncollected level at once; with rewards [1, 2, 3],
        // collectedLevel 0 and achieveLevel 2, it returns 3 and leaves collectedLevel at 2.
        while (this.collectedLevel < achieveLevel) {
            rewardCount += targetRewardCount[collectedLevel]
            collectedLevel++
        }
        // Saves even when no level was pending.
        notifyDataChanged(context)
        return rewardCount
    }

    fun notifyCollectLevel(context: Context): Int {
        // Claims a single level; when none is pending it returns 0 and writes nothing.
        return if (collectedLevel < achieveLevel) {
            val rewardCount = targetRewardCount[collectedLevel]
            collectedLevel++
            notifyDataChanged(context)
            rewardCount
        } else 0
    }

    fun getRewardCountAtLevel(level: Int): Int {
        // Clamps the level into 1..maxLevel before converting it to an index; level 0 reads index
        // 0, and level 9 with maxLevel 3 reads index 2.
        val index = max(level, 1).coerceAtMost(maxLevel) - 1
        val rewardCount = targetRewardCount[index]

        return rewardCount
    }

    /**
     * Clears progress in memory only; no row is written until the next notify call.
     */
    fun reset() {
        collectedLevel = 0
        achieveDataSet.clear()
    }

    private fun notifyDataChanged(context: Context, onFinishListener: OnAchievementFinishListener? = null) {
        val achievement = this
        // The set is joined at call time, so the saved row reflects the state then, not when the
        // task runs on the background thread.
        val joinedData = achieveDataSet.joinToString()
        // collectedLevel is captured at call time for the same reason as the joined set.
        val level = collectedLevel
        CompletableTask(EmitterAction {
            val badgeDao = AppComponent2.get().database().achievementInfoDao()
            val achievementInfo = AchievementInfo(achievementId,
                    joinedData, level)
            badgeDao.insertAchievement(achievementInfo)
            it.onComplete()
        })
            .subscribeOn(SchedulerHolder.singleScheduler)
            .observeOn(Schedulers2.getMainScheduler())
            .subscribe(object : CompletionListener {
                // The Disposable is not kept, so a pending save cannot be cancelled from here.
                override fun onSubscribe(d: Disposable2) {}

                // Runs on the main scheduler after the row is inserted.
                override fun onComplete() {
                    ControllerHolder.setEnabled(true)
                    // The listener is non-null only when notifyAchieve saw a level change.
                    onFinishListener?.onAchievementFinished(achievement)

                    AppStats.INSTANCE.signInAndRecord(context.applicationContext, "type_achievement")
                }

                // On failure only a log line is written; the controller is not re-enabled and the
                // listener is not called.
                override fun onError(e: Throwable) {
                    Log.e(LOG_TAG, "Save achievement to db failed: " + e.message)
                }
            })
    }

    /**
     * Draws the bitmap through a zero-saturation color matrix onto a new bitmap of the same size;
     * ARGB_4444 keeps alpha but stores each channel in 4 bits.
     */
    private fun Bitmap.toGrayScale(): Bitmap {
        val width: Int = this.width
        val height: Int = this.height

        val grayScaleBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)

        val canvas = Canvas(grayScaleBitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(colorMatrix)
        paint.colorFilter = filter
        canvas.drawBitmap(this, 0f, 0f, paint)
        return grayScaleBitmap
    }

    /**
     * Called on the main scheduler with the achievement whose level changed, after its row is
     * saved.
     */
    interface OnAchievementFinishListener {
        fun onAchievementFinished(achievement: Achievement)
    }
}

/**
 * Tag for the save-failure log in notifyDataChanged.
 */
private val LOG_TAG: String = Achievement::class.java.simpleName!!
