package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.Gift;

import java.util.List;

/**
 * Room DAO of the gift_info table: the gifts already unlocked. Implemented by GiftInfoDao_Impl.
 */
@Dao
public interface GiftInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Gift> gifts);

    @Query("SELECT * FROM gift_info")
    List<Gift> getAll();

    @Query("DELETE FROM gift_info")
    void deleteAll();
}
