package com.ixvonix.lib

import com.norsalix.art.model.Achievement

/**
 * The achievements by id, by the Library list whose pictures count toward them, and by daily tag
 * (AchievementRepo/AchievementManager/AchievementRepository/AchievementRouter name it too). Each is
 * a single instance, so the saved state loaded into it is what every caller sees.
 */
object AchievementRegistry {
    /** Library achievements: a picture finished from that list counts toward it. */
    @JvmField
    val achievementsByListKey: Map<String, Achievement> = linkedMapOf(
        TaskListPages.KEY_NEW to NewTaskTab.INSTANCE,
        TaskListPages.KEY_ANIMAL to AnimalTaskTabInfo.INSTANCE
    )

    /** Daily achievements by the picture's daily tag; none is defined yet. */
    @JvmField
    val achievementsByDailyTag: Map<Int, Achievement> = linkedMapOf()

    /**
     * The playing-time goals (minutes spent painting, with their diamond reward), in rising time
     * order; the reward screen names the first one beyond the time just reached as the next level.
     * None is defined yet.
     */
    @JvmField
    val tasks: List<PlayingTimeTask> = emptyList()

    fun getById(id: Int): Achievement? {
        return (achievementsByListKey.values + achievementsByDailyTag.values)
            .firstOrNull { it.achievementId == id }
    }

    fun getAchievement(id: Int): Achievement? = getById(id)

    fun findById(id: Int): Achievement? = getById(id)

    fun getLibraryAchievements(): Map<String, Achievement> = achievementsByListKey

    fun getDailyAchievements(): Map<Int, Achievement> = achievementsByDailyTag
}
