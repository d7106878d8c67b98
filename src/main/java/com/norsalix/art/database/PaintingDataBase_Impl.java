/*
 * Declares the SQLite layout of nine tables and supplies lazily built data-access objects for
 * PaintingDataBase. createOpenHelper wraps an anonymous delegate in a RoomOpenHelper. That helper
 * runs createAllTables when the file is first made, uses onValidateSchema to compare existing
 * tables with the expected layout, and calls onOpen, which publishes the database handle and
 * starts change tracking. createInvalidationTracker names the same nine tables, so the table list
 * in the CREATE, DROP, DELETE and validation code must stay in step with it. The DAO getters share
 * the volatile fields below and this object's monitor, and clearAllTables empties every table in
 * one transaction.
 */
package com.norsalix.art.database;

import android.content.Context;

import com.ixvonix.lib.ResourceStateDao;
import com.ixvonix.lib.ExecuteStateDao;
import com.ixvonix.lib.AchievementInfoDao;
import com.ixvonix.lib.GiftInfoDao;
import com.ixvonix.lib.ModuleThemeInfoDao;
import com.ixvonix.lib.IabInfoDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import com.ixvonix.lib.ModuleEventProvider;
import androidx.room.RoomOpenHelper;
import com.ixvonix.lib.TaskInfoDao;
import androidx.room.util.DBUtil;
import com.ixvonix.lib.UnlockTaskDao;
import com.ixvonix.lib.AchievementDao;
import com.ixvonix.lib.ExecuteStateDao_Impl;
import com.ixvonix.lib.GiftInfoDao_Impl;
import com.ixvonix.lib.IabInfoDaoImpl;
import com.ixvonix.lib.ModuleEventProvider_Impl;
import com.ixvonix.lib.ResourceStateDaoImpl;
import com.ixvonix.lib.TaskInfoDaoImpl;
import com.ixvonix.lib.UnlockTaskDaoImpl;
import androidx.room.util.TableInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PaintingDataBase_Impl extends PaintingDataBase {

    /**
     * Cached DAO instances, each filled at most once by its getter under synchronized (this). They
     * are volatile so the unlocked null check at the top of a getter can only see null or an
     * object another thread has fully constructed.
     */
    public volatile ExecuteStateDao executeStateDao;

    /**
     * Backs resourceStateDao(); the field name differs from the getter name, so search by type
     * when tracing it.
     */
    public volatile ResourceStateDao resourceStatusDao;

    public volatile AchievementInfoDao achievementInfoDao;

    public volatile GiftInfoDao giftInfoDao;

    public volatile TaskInfoDao taskInfoDao;

    public volatile ModuleThemeInfoDao moduleThemeInfoDao;

    public volatile UnlockTaskDao unlockTaskInfoDao;

    public volatile ModuleEventProvider moduleEventInfoDao;

    public volatile IabInfoDao iabInfoDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Each of the nine names listed is
        // watched, so a write to, for example, task_info through any DAO marks task_info as
        // changed for its observers. A table added to createAllTables but not listed here would
        // never notify anyone.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "achievement_info", "execute_state", "gift_info", "resource_status", "task_info", "module_theme_info", "unlock_task_info", "module_event_info", "iab_info");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 33 handed to the delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the file to decide whether to create the tables or run migrations
        // before validation.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every statement uses IF NOT EXISTS, so running this on a file that already holds
                // some of the tables skips those tables instead of failing. The column lists here
                // must match the expected TableInfo objects built in onValidateSchema column for
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_info` (`id` INTEGER NOT NULL, `achieve_achieve_data_set` TEXT NOT NULL, `collect_level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `execute_state` (`id` TEXT NOT NULL, `executed_regions` TEXT NOT NULL, `status` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `section_count` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_info` (`id` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Columns written without NOT NULL here, such as previewClean, is_collect or
                // owner, may hold NULL. onValidateSchema mirrors each of them with notNull false;
                // changing either side alone makes validation fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_status` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `preview` TEXT NOT NULL, `previewClean` TEXT, `previewFinish` TEXT, `finish` TEXT, `url` TEXT, `status` TEXT, `parent_theme_id` TEXT, `is_collect` INTEGER, `collect_time` INTEGER, `sub_script` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `preview_animation` TEXT, `show_gray` INTEGER NOT NULL, `unit_price` INTEGER NOT NULL, `music` TEXT, `remove_watermark` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `owner` TEXT, `ugc_reported` INTEGER NOT NULL, `ugc_liked` INTEGER NOT NULL, `ugc_own` INTEGER NOT NULL, `blind` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_info` (`id` TEXT NOT NULL, `task_list_key` TEXT, `daily_tag` INTEGER NOT NULL, `is_module` INTEGER NOT NULL, `is_ugc` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `module_theme_info` (`id` TEXT NOT NULL, `task_id_list` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unlock_task_info` (`id` TEXT NOT NULL, `unlock_by` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `module_event_info` (`id` TEXT NOT NULL, `task_id_list` TEXT NOT NULL, `claimed_reward_list` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iab_info` (`sku_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `auto_renewing` INTEGER NOT NULL, `purchase_state` INTEGER NOT NULL, PRIMARY KEY(`sku_id`))");
                // The bookkeeping table is created last. The INSERT OR REPLACE on row 42 rewrites
                // that single row on every run rather than adding a duplicate. The string stored
                // there is the same one passed as the first hash argument to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e92f3c13f7cf75aaa21b800d8104e71f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drops succeed even when some tables were never created. Only
                // the nine data tables are dropped, so room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `achievement_info`");
                _db.execSQL("DROP TABLE IF EXISTS `execute_state`");
                _db.execSQL("DROP TABLE IF EXISTS `gift_info`");
                _db.execSQL("DROP TABLE IF EXISTS `resource_status`");
                _db.execSQL("DROP TABLE IF EXISTS `task_info`");
                _db.execSQL("DROP TABLE IF EXISTS `module_theme_info`");
                _db.execSQL("DROP TABLE IF EXISTS `unlock_task_info`");
                _db.execSQL("DROP TABLE IF EXISTS `module_event_info`");
                _db.execSQL("DROP TABLE IF EXISTS `iab_info`");
                if (PaintingDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PaintingDataBase_Impl.this.mCallbacks.size();
                         _i < _size; _i++) {
                        Objects.requireNonNull(PaintingDataBase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PaintingDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PaintingDataBase_Impl.this.mCallbacks.size();
                         _i < _size; _i++) {
                        Objects.requireNonNull(PaintingDataBase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and change tracking is set up before any callback's onOpen
                // runs. A callback that queries or observes tables therefore finds both ready.
                PaintingDataBase_Impl.this.mDatabase = _db;
                PaintingDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (PaintingDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PaintingDataBase_Impl.this.mCallbacks.size();
                         _i < _size; _i++) {
                        PaintingDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Before any migration runs, this removes any FTS content-sync triggers present in
                // the file, using the library helper.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Validation builds an expected TableInfo for each table, reads the real one from
                // the file with TableInfo.read, and compares them with equals. It checks the
                // tables in a fixed order and returns failure at the first mismatch, so later
                // tables are not examined once one differs.
                final HashMap<String, TableInfo.Column> _columnsAchievementInfo = new HashMap<String, TableInfo.Column>(3);
                // The Column arguments are name, declared type, not-null flag, position in the
                // primary key, default value, and a source marker. Here id is INTEGER, NOT NULL
                // and primary-key position 1; the other columns use 0 because they are not part of
                // the key.
                _columnsAchievementInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAchievementInfo.put("achieve_achieve_data_set", new TableInfo.Column("achieve_achieve_data_set", "TEXT", true, 0, null, 1));
                _columnsAchievementInfo.put("collect_level", new TableInfo.Column("collect_level", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets are expected because none of the CREATE
                // statements declare any. Adding an index to the table without adding it here
                // would make equals fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAchievementInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAchievementInfo = new TableInfo("achievement_info", _columnsAchievementInfo, _foreignKeysAchievementInfo, _indicesAchievementInfo);
                final TableInfo _existingAchievementInfo = TableInfo.read(_db, "achievement_info");
                // On a mismatch, the message names the table and its entity class, then prints the
                // expected and found layouts one after the other, so the differing column can be
                // read off directly.
                if (!_infoAchievementInfo.equals(_existingAchievementInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "achievement_info(com.norsalix.art.database.entity.AchievementInfo).\n"
                            + " Expected:\n" + _infoAchievementInfo + "\n"
                            + " Found:\n" + _existingAchievementInfo);
                }
                // execute_state has six columns, all NOT NULL, with the TEXT id as its only key
                // column; the map is sized to that count.
                final HashMap<String, TableInfo.Column> _columnsExecuteState = new HashMap<String, TableInfo.Column>(6);
                _columnsExecuteState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsExecuteState.put("executed_regions", new TableInfo.Column("executed_regions", "TEXT", true, 0, null, 1));
                _columnsExecuteState.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsExecuteState.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, null, 1));
                _columnsExecuteState.put("section_count", new TableInfo.Column("section_count", "INTEGER", true, 0, null, 1));
                _columnsExecuteState.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExecuteState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExecuteState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExecuteState = new TableInfo("execute_state", _columnsExecuteState, _foreignKeysExecuteState, _indicesExecuteState);
                final TableInfo _existingExecuteState = TableInfo.read(_db, "execute_state");
                if (!_infoExecuteState.equals(_existingExecuteState)) {
                    return new RoomOpenHelper.ValidationResult(false, "execute_state(com.norsalix.art.database.entity.ExecuteState).\n"
                            + " Expected:\n" + _infoExecuteState + "\n"
                            + " Found:\n" + _existingExecuteState);
                }
                final HashMap<String, TableInfo.Column> _columnsGiftInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsGiftInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsGiftInfo.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGiftInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGiftInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGiftInfo = new TableInfo("gift_info", _columnsGiftInfo, _foreignKeysGiftInfo, _indicesGiftInfo);
                final TableInfo _existingGiftInfo = TableInfo.read(_db, "gift_info");
                if (!_infoGiftInfo.equals(_existingGiftInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "gift_info(com.norsalix.art.database.entity.Gift).\n"
                            + " Expected:\n" + _infoGiftInfo + "\n"
                            + " Found:\n" + _existingGiftInfo);
                }
                // resource_status is the widest table, with 25 columns, so the map is presized to
                // 25 entries to match the 25 put calls that follow.
                final HashMap<String, TableInfo.Column> _columnsResourceStatus = new HashMap<String, TableInfo.Column>(25);
                _columnsResourceStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsResourceStatus.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsResourceStatus.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, 1));
                // notNull is false for previewClean because its CREATE statement lacks NOT NULL.
                // The NOT NULL title and preview columns above use true.
                _columnsResourceStatus.put("previewClean", new TableInfo.Column("previewClean", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("previewFinish", new TableInfo.Column("previewFinish", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("finish", new TableInfo.Column("finish", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("parent_theme_id", new TableInfo.Column("parent_theme_id", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", false, 0, null, 1));
                _columnsResourceStatus.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", false, 0, null, 1));
                _columnsResourceStatus.put("sub_script", new TableInfo.Column("sub_script", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("task_type", new TableInfo.Column("task_type", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("preview_animation", new TableInfo.Column("preview_animation", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("show_gray", new TableInfo.Column("show_gray", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("unit_price", new TableInfo.Column("unit_price", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("music", new TableInfo.Column("music", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("remove_watermark", new TableInfo.Column("remove_watermark", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, 1));
                _columnsResourceStatus.put("ugc_reported", new TableInfo.Column("ugc_reported", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("ugc_liked", new TableInfo.Column("ugc_liked", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("ugc_own", new TableInfo.Column("ugc_own", "INTEGER", true, 0, null, 1));
                _columnsResourceStatus.put("blind", new TableInfo.Column("blind", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResourceStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResourceStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResourceStatus = new TableInfo("resource_status", _columnsResourceStatus, _foreignKeysResourceStatus, _indicesResourceStatus);
                final TableInfo _existingResourceStatus = TableInfo.read(_db, "resource_status");
                if (!_infoResourceStatus.equals(_existingResourceStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "resource_status(com.norsalix.art.database.entity.ResourceState).\n"
                            + " Expected:\n" + _infoResourceStatus + "\n"
                            + " Found:\n" + _existingResourceStatus);
                }
                final HashMap<String, TableInfo.Column> _columnsTaskInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsTaskInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTaskInfo.put("task_list_key", new TableInfo.Column("task_list_key", "TEXT", false, 0, null, 1));
                _columnsTaskInfo.put("daily_tag", new TableInfo.Column("daily_tag", "INTEGER", true, 0, null, 1));
                _columnsTaskInfo.put("is_module", new TableInfo.Column("is_module", "INTEGER", true, 0, null, 1));
                _columnsTaskInfo.put("is_ugc", new TableInfo.Column("is_ugc", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskInfo = new TableInfo("task_info", _columnsTaskInfo, _foreignKeysTaskInfo, _indicesTaskInfo);
                final TableInfo _existingTaskInfo = TableInfo.read(_db, "task_info");
                if (!_infoTaskInfo.equals(_existingTaskInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_info(com.norsalix.art.database.entity.TaskInfo).\n"
                            + " Expected:\n" + _infoTaskInfo + "\n"
                            + " Found:\n" + _existingTaskInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsModuleThemeInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsModuleThemeInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsModuleThemeInfo.put("task_id_list", new TableInfo.Column("task_id_list", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysModuleThemeInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesModuleThemeInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoModuleThemeInfo = new TableInfo("module_theme_info", _columnsModuleThemeInfo, _foreignKeysModuleThemeInfo, _indicesModuleThemeInfo);
                final TableInfo _existingModuleThemeInfo = TableInfo.read(_db, "module_theme_info");
                if (!_infoModuleThemeInfo.equals(_existingModuleThemeInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "module_theme_info(com.norsalix.art.database.entity.ModuleThemeInfo).\n"
                            + " Expected:\n" + _infoModuleThemeInfo + "\n"
                            + " Found:\n" + _existingModuleThemeInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsUnlockTaskInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsUnlockTaskInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsUnlockTaskInfo.put("unlock_by", new TableInfo.Column("unlock_by", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUnlockTaskInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUnlockTaskInfo = new TableInfo("unlock_task_info", _columnsUnlockTaskInfo, _foreignKeysUnlockTaskInfo, _indicesUnlockTaskInfo);
                final TableInfo _existingUnlockTaskInfo = TableInfo.read(_db, "unlock_task_info");
                if (!_infoUnlockTaskInfo.equals(_existingUnlockTaskInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "unlock_task_info(com.norsalix.art.database.entity.UnlockTaskInfo).\n"
                            + " Expected:\n" + _infoUnlockTaskInfo + "\n"
                            + " Found:\n" + _existingUnlockTaskInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsModuleEventInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsModuleEventInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsModuleEventInfo.put("task_id_list", new TableInfo.Column("task_id_list", "TEXT", true, 0, null, 1));
                _columnsModuleEventInfo.put("claimed_reward_list", new TableInfo.Column("claimed_reward_list", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysModuleEventInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesModuleEventInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoModuleEventInfo = new TableInfo("module_event_info", _columnsModuleEventInfo, _foreignKeysModuleEventInfo, _indicesModuleEventInfo);
                final TableInfo _existingModuleEventInfo = TableInfo.read(_db, "module_event_info");
                if (!_infoModuleEventInfo.equals(_existingModuleEventInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "module_event_info(com.norsalix.art.database.entity.ModuleEventInfo).\n"
                            + " Expected:\n" + _infoModuleEventInfo + "\n"
                            + " Found:\n" + _existingModuleEventInfo);
                }
                // iab_info is keyed by sku_id rather than id, so sku_id carries primary-key
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsIabInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsIabInfo.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, 1));
                _columnsIabInfo.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 0, null, 1));
                _columnsIabInfo.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, 1));
                _columnsIabInfo.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIabInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIabInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIabInfo = new TableInfo("iab_info", _columnsIabInfo, _foreignKeysIabInfo, _indicesIabInfo);
                final TableInfo _existingIabInfo = TableInfo.read(_db, "iab_info");
                if (!_infoIabInfo.equals(_existingIabInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "iab_info(com.norsalix.art.database.entity.IabInfo).\n"
                            + " Expected:\n" + _infoIabInfo + "\n"
                            + " Found:\n" + _existingIabInfo);
                }
                // A valid result with no message is reached only after all nine tables have
                // matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing extra is needed after migrations, so this hook is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "e92f3c13f7cf75aaa21b800d8104e71f", "27e4cc268dd1f3c0b7bba3a29a9c789d");
        // The context and file name come straight from the caller's DatabaseConfiguration.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected here, before the SQLite configuration builder is ever called
        // with it.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper built above is installed as the open callback. The framework's
        // create, upgrade and open events therefore flow into the delegate methods.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(callback).build();
        // The actual open helper comes from whatever factory the configuration carries, so the
        // SQLite implementation can be swapped without touching this class.
        final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _db;
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to an empty list, declaring that none of them needs a type
        // converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AchievementInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExecuteStateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GiftInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ResourceStateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TaskInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ModuleThemeInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UnlockTaskDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ModuleEventProvider.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(IabInfoDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // This fails if called on the main thread, because the deletes, checkpoint and VACUUM
        // below are blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All nine deletes run in one transaction, so a failure partway leaves every table as
            // it was.
            super.beginTransaction();
            // DELETE keeps the tables and room_master_table intact and removes only rows, unlike
            // dropAllTables.
            _db.execSQL("DELETE FROM `achievement_info`");
            _db.execSQL("DELETE FROM `execute_state`");
            _db.execSQL("DELETE FROM `gift_info`");
            _db.execSQL("DELETE FROM `resource_status`");
            _db.execSQL("DELETE FROM `task_info`");
            _db.execSQL("DELETE FROM `module_theme_info`");
            _db.execSQL("DELETE FROM `unlock_task_info`");
            _db.execSQL("DELETE FROM `module_event_info`");
            _db.execSQL("DELETE FROM `iab_info`");
            // If any DELETE throws, this line is skipped, and endTransaction in the finally block
            // rolls the whole batch back.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs whether or not the deletes succeeded, so the transaction is
            // always closed and the cleanup steps are still attempted.
            super.endTransaction();
            // A full WAL checkpoint copies pending log pages into the main file so VACUUM can
            // shrink it. The returned cursor is closed immediately because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is compacted only when no
            // outer transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ExecuteStateDao executeStateDao() {
        // Double-checked creation: the common path returns the cached DAO without locking. Only
        // the first callers enter the synchronized block, where the null check is repeated so two
        // racing threads still build just one ExecuteStateDao_Impl.
        if (executeStateDao != null) {
            return executeStateDao;
        } else {
            synchronized (this) {
                // This second check matters when a thread waited for the lock while another thread
                // created the instance; without it, the first instance would be replaced.
                if (executeStateDao == null) {
                    executeStateDao = new ExecuteStateDao_Impl(this);
                }
                return executeStateDao;
            }
        }
    }

    @Override
    public ResourceStateDao resourceStateDao() {
        if (resourceStatusDao != null) {
            return resourceStatusDao;
        } else {
            synchronized (this) {
                if (resourceStatusDao == null) {
                    resourceStatusDao = new ResourceStateDaoImpl(this);
                }
                return resourceStatusDao;
            }
        }
    }

    @Override
    public AchievementInfoDao achievementInfoDao() {
        if (achievementInfoDao != null) {
            return achievementInfoDao;
        } else {
            synchronized (this) {
                if (achievementInfoDao == null) {
                    // The field is typed as AchievementInfoDao, but the instance built and cached
                    // is AchievementDao, constructed with this database.
                    achievementInfoDao = new AchievementDao(this);
                }
                return achievementInfoDao;
            }
        }
    }

    @Override
    public GiftInfoDao giftInfoDao() {
        if (giftInfoDao != null) {
            return giftInfoDao;
        } else {
            synchronized (this) {
                if (giftInfoDao == null) {
                    giftInfoDao = new GiftInfoDao_Impl(this);
                }
                return giftInfoDao;
            }
        }
    }

    @Override
    public TaskInfoDao taskInfoDao() {
        if (taskInfoDao != null) {
            return taskInfoDao;
        } else {
            synchronized (this) {
                if (taskInfoDao == null) {
                    taskInfoDao = new TaskInfoDaoImpl(this);
                }
                return taskInfoDao;
            }
        }
    }

    @Override
    public UnlockTaskDao unlockTaskDao() {
        if (unlockTaskInfoDao != null) {
            return unlockTaskInfoDao;
        } else {
            synchronized (this) {
                if (unlockTaskInfoDao == null) {
                    unlockTaskInfoDao = new UnlockTaskDaoImpl(this);
                }
                return unlockTaskInfoDao;
            }
        }
    }

    @Override
    public IabInfoDao iabInfoDao() {
        if (iabInfoDao != null) {
            return iabInfoDao;
        } else {
            synchronized (this) {
                if (iabInfoDao == null) {
                    iabInfoDao = new IabInfoDaoImpl(this);
                }
                return iabInfoDao;
            }
        }
    }

    @Override
    public ModuleEventProvider moduleEventDao() {
        if (moduleEventInfoDao != null) {
            return moduleEventInfoDao;
        } else {
            synchronized (this) {
                if (moduleEventInfoDao == null) {
                    // The getter is named moduleEventDao, but the field and the object it builds
                    // use the ModuleEventProvider types. It follows the same lock-and-recheck
                    // pattern as the other getters.
                    moduleEventInfoDao = new ModuleEventProvider_Impl(this);
                }
                return moduleEventInfoDao;
            }
        }
    }

}
