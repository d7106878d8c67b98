package com.ixvonix.lib

/**
 * The daily quest's state as the finished screen reads it: its current level
 * ("prefDailyQuestLevel", advanced by DiamondRewardFinishActivity).
 */
object QuestConfig {
    @JvmStatic
    val version: Int
        get() = MiscPrefs.instance.getGlobalIntWithDefault("prefDailyQuestLevel", 0)
}
