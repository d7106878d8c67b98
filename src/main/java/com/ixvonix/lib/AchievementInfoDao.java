/*
 * Declares Room's reads and writes for achievement rows. Both inserts overwrite a row with the
 * same primary key instead of failing, and the query returns every row.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.List;

/**
 * Room DAO of the achievement_info table. Implemented by AchievementDao.
 */
@Dao
public interface AchievementInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AchievementInfo> achievementInfos);

    /**
     * Returns the inserted row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAchievement(AchievementInfo achievement);

    @Query("SELECT * FROM achievement_info")
    List<AchievementInfo> getAllAchievements();
}
