/*
 * Provides the concrete Room database behind JigsawDataBase. It covers how the version-33 schema
 * is created, checked and opened, which table change notifications track, and the lazily built
 * DAO. createOpenHelper wraps a RoomOpenHelper whose delegate Room calls when the file is created,
 * migrated or opened. The table creation and the schema check both describe the same
 * fifteen-column jigsaw_execute_state table, so they must change together with the stored identity
 * hash. clearAllTables empties that table and then compacts the file. jigsawExecuteDao hands back
 * one JigsawExecuteStateDao per database instance.
 */
package com.norsalix.art.database;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import com.ixvonix.lib.JigsawExecuteDao;
import com.ixvonix.lib.JigsawExecuteStateDao;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class JigsawDataBase_Impl extends JigsawDataBase {
   /**
    * Volatile, so a DAO assigned under the lock is seen fully built by the unlocked fast path in
    * jigsawExecuteDao.
    */
   public volatile JigsawExecuteDao _jigsawExecuteDao;

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // There are no shadow tables and no views to map.
      HashMap<String, String> shadowTables = new HashMap(0);
      HashMap<String, Set<String>> viewTables = new HashMap(0);
      // Only jigsaw_execute_state is watched, so observers hear only about writes to that table.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"jigsaw_execute_state"});
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // 33 is the schema version. RoomOpenHelper compares it with the file's stored version to
      // decide whether to create the schema, migrate it, or use the destructive fallback.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Every column is NOT NULL with no default, and id is the primary key. A freshly
            // created file matches the columns that onValidateSchema expects.
            db.execSQL("CREATE TABLE IF NOT EXISTS `jigsaw_execute_state` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `column` INTEGER NOT NULL, `row` INTEGER NOT NULL, `template` TEXT NOT NULL, `background` TEXT NOT NULL, `pinned` TEXT NOT NULL, `pending` TEXT NOT NULL, `floating` TEXT NOT NULL, `saved_version` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `rotate` INTEGER NOT NULL, `screen_orientation` INTEGER NOT NULL, `section_on` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Room keeps the schema identity hash in this table and compares it on each open. A
            // schema that changed without a version bump is then detected.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5ab36ba5f50147d17e5cb6d09aeaa6')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Only the data table is dropped, which happens before Room recreates it during a
            // destructive fallback.
            db.execSQL("DROP TABLE IF EXISTS `jigsaw_execute_state`");
            List<RoomDatabase.Callback> callbacks = JigsawDataBase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               for(int i = 0; i < size; ++i) {
                  // Visits each registered callback only to require that it is non-null.
                  Objects.requireNonNull(JigsawDataBase_Impl.this.mCallbacks.get(i));
               }

            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List<RoomDatabase.Callback> callbacks = JigsawDataBase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               for(int i = 0; i < size; ++i) {
                  // Same non-null pass over the callbacks as in dropAllTables.
                  Objects.requireNonNull(JigsawDataBase_Impl.this.mCallbacks.get(i));
               }

            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored first because the invalidation tracker and later queries
            // use it. The callbacks run last, once tracking is set up.
            JigsawDataBase_Impl.this.mDatabase = db;
            JigsawDataBase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> callbacks = JigsawDataBase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               for(int i = 0; i < size; ++i) {
                  JigsawDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
               }

            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Room's helper that removes FTS synchronisation triggers before any migration step
            // runs.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Column arguments are: name, SQL type, notNull, primary key position (1 for id, 0 for
            // the rest), default value (none), and where the definition came from.
            HashMap<String, TableInfo.Column> columns = new HashMap(15);
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
            columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, (String)null, 1));
            columns.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, (String)null, 1));
            columns.put("column", new TableInfo.Column("column", "INTEGER", true, 0, (String)null, 1));
            columns.put("row", new TableInfo.Column("row", "INTEGER", true, 0, (String)null, 1));
            columns.put("template", new TableInfo.Column("template", "TEXT", true, 0, (String)null, 1));
            columns.put("background", new TableInfo.Column("background", "TEXT", true, 0, (String)null, 1));
            columns.put("pinned", new TableInfo.Column("pinned", "TEXT", true, 0, (String)null, 1));
            columns.put("pending", new TableInfo.Column("pending", "TEXT", true, 0, (String)null, 1));
            columns.put("floating", new TableInfo.Column("floating", "TEXT", true, 0, (String)null, 1));
            columns.put("saved_version", new TableInfo.Column("saved_version", "INTEGER", true, 0, (String)null, 1));
            columns.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, (String)null, 1));
            columns.put("rotate", new TableInfo.Column("rotate", "INTEGER", true, 0, (String)null, 1));
            columns.put("screen_orientation", new TableInfo.Column("screen_orientation", "INTEGER", true, 0, (String)null, 1));
            columns.put("section_on", new TableInfo.Column("section_on", "INTEGER", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet(0);
            HashSet<TableInfo.Index> indices = new HashSet(0);
            TableInfo expected = new TableInfo("jigsaw_execute_state", columns, foreignKeys, indices);
            // Reads the real table shape from the open file. A migration that left out or misnamed
            // a column makes the two descriptions differ.
            TableInfo existing = TableInfo.read(db, "jigsaw_execute_state");
            if (!expected.equals(existing)) {
               // Returns failure with the expected and found descriptions. RoomOpenHelper then
               // refuses to open the database and throws with this message.
               return new RoomOpenHelper.ValidationResult(false, "jigsaw_execute_state(com.norsalix.art.database.entity.JigsawExecuteState).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }
      }, "ac5ab36ba5f50147d17e5cb6d09aeaa6", "aee710deab690ef27e6847dd1fa44f4c");
      Context context = configuration.context;
      String name = configuration.name;
      // Without a context no SQLite helper can be built, so the configuration is rejected here.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         // Names the file and routes create, upgrade and open events to openHelper. The configured
         // factory then builds the actual SQLite helper.
         SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
         return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      }
   }

   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap();
      // JigsawExecuteDao needs no type converters, so its list is empty.
      converters.put(JigsawExecuteDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public void clearAllTables() {
      // Room throws here when called on the main thread, unless main-thread queries were allowed
      // when the database was built.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // The delete runs in a transaction, so either every row is removed or none are.
         super.beginTransaction();
         db.execSQL("DELETE FROM `jigsaw_execute_state`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The WAL checkpoint runs in finally, so it happens even if the delete failed. VACUUM is
         // skipped while an outer transaction is still open, because SQLite does not allow VACUUM
         // inside a transaction.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public JigsawExecuteDao jigsawExecuteDao() {
      // Fast path without locking once the DAO exists. Otherwise the method locks on the database
      // and checks again, so only one JigsawExecuteStateDao is ever created per instance.
      if (this._jigsawExecuteDao != null) {
         return this._jigsawExecuteDao;
      } else {
         synchronized(this) {
            if (this._jigsawExecuteDao == null) {
               this._jigsawExecuteDao = new JigsawExecuteStateDao(this);
            }

            return this._jigsawExecuteDao;
         }
      }
   }
}
