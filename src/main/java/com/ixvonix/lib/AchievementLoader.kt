/*
 * Builds the achievement list for a single Rx subscriber. Stored progress rows from the database
 * are matched to registry achievements and given their data set and level. Every id in the fixed
 * list that has no stored row is then added from the registry. The result is restricted to that id
 * list, ordered by AchievementOrderComparator, and emitted; an empty result is reported as an
 * error instead.
 */
package com.ixvonix.lib

import com.norsalix.art.model.Achievement
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

object AchievementLoader : SingleOnSubscribe<List<Achievement>> {
    override fun subscribe(emitter: SingleEmitter<List<Achievement>>) {
        val achieveIds: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)
        val collectedAchievements =
            AppDatabaseHolder.get().achievementInfoDao().getAllAchievements()
                .mapNotNullTo(mutableListOf()) { achievementInfo ->
                    AchievementRegistry.getById(achievementInfo.id)?.apply {
                        // The stored comma-separated string becomes a trimmed set, so " a,b ,a"
                        // yields {"a", "b"} with duplicates collapsed.
                        achieveDataSet = achievementInfo.achieveAchieveDataSet.split(",")
                            .map { it.trim() }
                            .toMutableSet()
                        collectedLevel = achievementInfo.collectLevel
                    }
                }
        achieveIds.forEach { achieveId ->
            AchievementRegistry.getById(achieveId)?.let {
                // Registry entries already filled from a stored row are not added twice.
                if (!collectedAchievements.contains(it)) {
                    collectedAchievements.add(it)
                }
            }
        }
        // Stored rows whose ids fall outside the fixed list are dropped here.
        val list = collectedAchievements.filter { achieveIds.contains(it.achievementId) }
        val finalList = list.sortedWith(AchievementOrderComparator(achieveIds)).toMutableList()
        if (finalList.isEmpty()) {
            val throwable = Throwable("achievement list is empty")
            // tryOnError returns false when the subscriber is already disposed, so the error goes
            // to the global RxJava handler.
            if (!emitter.tryOnError(throwable)) {
                RxJavaPlugins.onError(throwable)
            }
        } else {
            emitter.onSuccess(finalList)
        }
    }
}
