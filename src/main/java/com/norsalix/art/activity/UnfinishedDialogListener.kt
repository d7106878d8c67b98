/*
 * Sends the player from the unfinished-achievement dialog to the screen where that achievement can
 * be advanced, then finishes AchievementActivity. The checks run in a fixed order: id 2 first,
 * then the library map, then the daily map, then ids 5 and 4, so an achievement found in either
 * map never reaches the later id checks. Map lookups rely on Achievement equality. An achievement
 * that matches nothing starts no activity and leaves AchievementActivity open.
 */
package com.norsalix.art.activity

import android.content.Intent
import com.ixvonix.lib.AchievementRegistry as AchievementRouter
import com.ixvonix.lib.AchievementUnfinishedDialog
import com.norsalix.art.model.Achievement

class UnfinishedDialogListener(
    private val activity: AchievementActivity
) :
    AchievementUnfinishedDialog.ActionListener {
    override fun onAchievementSelected(achievement: Achievement) {
        if (achievement.achievementId == 2) {
            activity.startActivity(
                PaintingTaskListActivity.createMyWorksIntent(
                    activity,
                    1
                )
            )
            activity.finish()
        } else {
            val map = AchievementRouter.getLibraryAchievements()

            // containsValue only confirms a match; the loop then finds the key for that value, and
            // that key is passed to createLibraryIntent.
            if (map.containsValue(achievement)) {
                for (entry in map.entries) {
                    if (entry.value == achievement) {
                        activity.startActivity(
                            PaintingTaskListActivity.createLibraryIntent(activity, entry.key)
                        )
                        activity.finish()
                    }
                }
            } else if (AchievementRouter.getDailyAchievements().containsValue(achievement)) {
                // Opens page 2; CLEAR_TOP removes any activities above an existing
                // PaintingTaskListActivity in its task.
                activity.startActivity(
                    Intent(activity, PaintingTaskListActivity::class.java)
                        .putExtra(
                            "key_move_to_page",
                            2
                        )
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
                activity.finish()
            } else if (achievement.achievementId == 5) {
                activity.startActivity(
                    PaintingTaskListActivity.createModuleIntent(
                        activity,
                        "achievement"
                    )
                )
                activity.finish()
            } else if (achievement.achievementId == 4) {
                // Opens page 4 and, unlike the daily route, also passes "achievement" as the
                // source.
                activity.startActivity(
                    Intent(activity, PaintingTaskListActivity::class.java)
                        .putExtra(
                            "key_move_to_page",
                            4
                        )
                        .putExtra(
                            "key_from",
                            "achievement"
                        )
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
                activity.finish()
            }
        }
    }
}
