/*
 * Declares the Room queries on the execute_state table. Inserts replace a conflicting row. Rows
 * can be looked up by id, listed newest first by updated_time (optionally filtered by status), and
 * deleted by id.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.List;

/**
 * Room DAO of the execute_state table: the painting progress of each picture (executed regions,
 * status, time). Implemented by ExecuteStateDao_Impl.
 */
@Dao
public interface ExecuteStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ExecuteState executeState);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ExecuteState> executeStates);

    @Query("SELECT * FROM execute_state WHERE id = :id")
    ExecuteState get(String id);

    @Query("SELECT * FROM execute_state ORDER BY updated_time DESC")
    List<ExecuteState> getAll();

    @Query("SELECT * FROM execute_state WHERE status = :status ORDER BY updated_time DESC")
    List<ExecuteState> getByStatus(String status);

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    @Query("DELETE FROM execute_state WHERE id = :id")
    int deleteById(String id);
}
