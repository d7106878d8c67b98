package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.norsalix.art.database.entity.JigsawExecuteState;

import java.io.IOException;
import java.util.List;

/**
 * Room DAO of the jigsaw_execute_state table: the progress of each jigsaw puzzle. Rows whose
 * status is empty are not read back. Implemented by JigsawExecuteStateDao.
 */
@Dao
public interface JigsawExecuteDao {
    @Query("SELECT * FROM jigsaw_execute_state WHERE id = :executeId AND status != ''")
    JigsawExecuteState getById(String executeId) throws IOException;

    @Query("DELETE FROM jigsaw_execute_state WHERE id = :executeId")
    int deleteById(String executeId);

    @Query("SELECT * FROM jigsaw_execute_state WHERE status != '' ORDER BY updated_time DESC")
    List<JigsawExecuteState> getAll() throws IOException;

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<JigsawExecuteState> list);

    @Transaction
    long saveState(JigsawExecuteState state);
}
