/*
 * Declares Room access to resource_status: inserts that replace a row with the same key, updates
 * by picture id of the collect state, download status and watermark flag, and reads ordered newest
 * first by creation or collect time. Methods marked @Transaction run all their steps as one
 * database transaction.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.norsalix.art.database.entity.ResourceState;

import java.util.List;

/**
 * Room DAO of the resource_status table: one row per picture with its brief, download status and
 * collected state. Implemented by ResourceStateDaoImpl.
 */
@Dao
public interface ResourceStateDao {
    /**
     * On a key clash the old row is removed and this one inserted; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ResourceState resourceState);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ResourceState> resources);

    /**
     * Re-inserts the row but keeps the stored parent theme and collected state.
     */
    @Transaction
    long insertKeepingStats(ResourceState resourceState);

    @Transaction
    long markCollected(ResourceState resourceState, int isCollect);

    /**
     * Returns how many rows changed, so 0 means no row has that id and nothing is added.
     */
    @Query("UPDATE resource_status SET is_collect = :isCollect, collect_time = :collectTime WHERE id = :id")
    int updateCollectState(String id, int isCollect, long collectTime);

    @Query("UPDATE resource_status SET is_collect = :isCollect, collect_time = :collectTime, sub_script = :subScript WHERE id = :id")
    int updateCollectWithSubScript(String id, int isCollect, int subScript, long collectTime);

    @Query("UPDATE resource_status SET status = :status WHERE id = :id")
    int updateStatus(String id, String status);

    @Query("DELETE FROM resource_status WHERE id = :id")
    int deleteById(String id);

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM resource_status WHERE id = :id")
    ResourceState getById(String id);

    @Query("SELECT * FROM resource_status ORDER BY created_at DESC")
    List<ResourceState> getAll();

    @Query("SELECT * FROM resource_status ORDER BY collect_time DESC")
    List<ResourceState> getAllByCollectTime();

    /**
     * is_collect must equal isCollect exactly; rows come latest collect_time first.
     */
    @Query("SELECT * FROM resource_status WHERE is_collect = :isCollect ORDER BY collect_time DESC")
    List<ResourceState> getCollectedResources(int isCollect);

    @Transaction
    long setRemoveWatermark(String id, boolean removeWatermark);
}
