/*
 * Holds the eight level badge drawables in level order, so index level - 1 is the badge of that
 * level.
 */
package com.ixvonix.lib

import com.free.jigsaw.puzzles.games.halloween.R

/** Level badges of the achievements, one per level (PaintAchievement's eight). */
object AchievementBadges {
    /**
     * JvmField makes this a plain static field for Java callers.
     */
    @JvmField
    val paintBadgeLevelResIds: List<Int> = listOf(
        R.drawable.img_achievement_badge_level_1,
        R.drawable.img_achievement_badge_level_2,
        R.drawable.img_achievement_badge_level_3,
        R.drawable.img_achievement_badge_level_4,
        R.drawable.img_achievement_badge_level_5,
        R.drawable.img_achievement_badge_level_6,
        R.drawable.img_achievement_badge_level_7,
        R.drawable.img_achievement_badge_level_8
    )
}
