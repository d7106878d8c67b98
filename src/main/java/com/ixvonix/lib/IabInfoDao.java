/*
 * Declares Room queries on the iab_info purchase records. They insert a record, delete by SKU or
 * delete all, and read all rows either as observed LiveData or at once.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.IabInfo;

import java.util.List;

/**
 * Room DAO of the iab_info table: purchase records by SKU. Implemented by IabInfoDaoImpl.
 */
@Dao
public interface IabInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IabInfo iabInfo);

    /**
     * Returns how many rows were deleted, which is 0 when no row has that SKU.
     */
    @Query("DELETE FROM iab_info WHERE sku_id = :skuId")
    int deleteBySku(String skuId);

    @Query("DELETE FROM iab_info")
    void deleteAll();

    @Query("SELECT * FROM iab_info")
    LiveData<List<IabInfo>> getAll();

    @Query("SELECT * FROM iab_info")
    List<IabInfo> getAllNow();
}
