package com.ixvonix.lib;

import androidx.room.Dao;

/**
 * Room DAO of the module_theme_info table. No code of the app queries this table.
 */
@Dao
public interface ModuleThemeInfoDao {
}
