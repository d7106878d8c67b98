package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room DAO of the task_info table: which list a picture was opened from. Implemented by
 * TaskInfoDaoImpl.
 */
@Dao
public interface TaskInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TaskInfo taskInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRow(TaskInfo taskInfo);

    @Query("DELETE FROM task_info WHERE id = :id")
    int deleteById(String id);

    @Query("SELECT * FROM task_info")
    List<TaskInfo> getAll();

    @Query("SELECT * FROM task_info WHERE id = :id")
    TaskInfo getById(String id);

    @Query("SELECT * FROM task_info WHERE id = :id")
    LiveData<TaskInfo> observeById(String id);
}
