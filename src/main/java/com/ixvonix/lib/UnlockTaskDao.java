package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/**
 * Room DAO of the unlock_task_info table: pictures unlocked by ads or diamonds. Implemented by
 * UnlockTaskDaoImpl.
 */
@Dao
public interface UnlockTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<UnlockTaskInfo> list);

    @Query("DELETE FROM unlock_task_info")
    void deleteAll();

    @Query("SELECT * FROM unlock_task_info")
    List<UnlockTaskInfo> getAll();

    @Query("SELECT * FROM unlock_task_info")
    LiveData<List<UnlockTaskInfo>> observeAll();
}
