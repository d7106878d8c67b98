/*
 * Defines the app's Room database stored in the file painting_task.db, together with the schema
 * migrations for each single step from version 2 up to 33 and the DAO accessors Room implements.
 * Callers obtain the database through companion.getInstance(), which builds it once under a lock,
 * registers every migration and caches the result in the volatile instance field. When Room opens
 * an older file it runs the registered steps in version order. Steps without changes exist only so
 * the chain has no gap. A stored version with no chain to the declared version is handled by the
 * destructive fallback instead of a migration.
 */
package com.norsalix.art.database;

import android.content.Context;
import android.database.SQLException;

import com.ixvonix.lib.AchievementInfoDao;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.ExecuteStateDao;
import com.ixvonix.lib.GiftInfoDao;
import com.ixvonix.lib.IabInfoDao;
import com.ixvonix.lib.ModuleEventProvider;
import com.ixvonix.lib.ResourceStateDao;
import com.ixvonix.lib.TaskInfoDao;
import com.ixvonix.lib.UnlockTaskDao;
import androidx.room.Room;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.ref.WeakReference;

public abstract class PaintingDataBase extends RoomDatabase {

    /**
     * Volatile so a thread that sees a non-null value outside the lock in getInstance also sees
     * the fully built database. It is written only inside the synchronized block, after build()
     * returns.
     */
    public static volatile PaintingDataBase instance;
    /**
     * The single Companion, whose monitor getInstance locks, so callers going through this field
     * share one lock.
     */
    public static final Companion companion = new Companion(null);
    /**
     * SQLite accepts ADD without the COLUMN keyword, and the leading newline and spaces in the SQL
     * text are ignored. Existing rows get NULL in parent_theme_id.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("\n                     ALTER TABLE resource_status ADD parent_theme_id TEXT\n                ");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The DEFAULT 0 is stored for every row already present, so old execute_state rows
            // read updated_time as 0 rather than NULL.
            database.execSQL("\n                     ALTER TABLE execute_state ADD COLUMN updated_time INTEGER DEFAULT 0\n                ");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("\n                     DROP TABLE IF EXISTS daily_task_date\n                ");
        }
    };
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite ignores the (255) length, so previewClean gets plain TEXT affinity and longer
            // strings are stored unchanged.
            database.execSQL("\n                     ALTER TABLE resource_status ADD COLUMN previewClean TEXT(255)\n                ");
        }
    };
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes both statements no-ops when the table is already there, so a
            // rerun does not fail here.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS task_info (id TEXT PRIMARY KEY\n                     , task_list_key TEXT\n                     , daily_tag INTEGER DEFAULT 0);\n                ");
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS achievement_info (id INTEGER PRIMARY KEY\n                     , achieve_achieve_data_set TEXT\n                     , collect_level INTEGER);\n                ");
        }
    };
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each ALTER adds one column. Rows already in resource_status read 0 for is_collect,
            // collect_time and sub_script.
            database.execSQL("ALTER TABLE resource_status ADD COLUMN is_collect INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE resource_status ADD COLUMN collect_time INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE resource_status ADD COLUMN sub_script INTEGER DEFAULT 0");
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS gift_info (id TEXT PRIMARY KEY, updated_time INTEGER);");
        }
    };
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE resource_status ADD COLUMN task_type INTEGER DEFAULT 0");
        }
    };
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each of the five tables is rebuilt the same way: create a temporary table with NOT
            // NULL and default rules, copy the rows, drop the old table, then rename the copy.
            // INSERT ... SELECT * matches columns by position, not by name, so each temporary
            // table must list its columns in the same order and number as the table it replaces.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS test1 (\n                     id INTEGER DEFAULT 0 NOT NULL,\n                     achieve_achieve_data_set TEXT DEFAULT \"\" NOT NULL,\n                     collect_level INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
            database.execSQL("\n                        INSERT INTO test1 SELECT * FROM achievement_info \n                         ");
            database.execSQL("DROP TABLE achievement_info");
            database.execSQL("ALTER TABLE test1 RENAME TO achievement_info");
            // execute_state at this point has four columns, matching id, executed_regions, status
            // and updated_time in that order.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS test2 (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     executed_regions TEXT DEFAULT \"\" NOT NULL,\n                     status TEXT DEFAULT \"\" NOT NULL,\n                     updated_time INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
            database.execSQL("\n                        INSERT INTO test2 SELECT * FROM execute_state \n                         ");
            database.execSQL("DROP TABLE execute_state");
            database.execSQL("ALTER TABLE test2 RENAME TO execute_state");
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS test3 (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     updated_time INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
            database.execSQL("\n                        INSERT INTO test3 SELECT * FROM gift_info \n                         ");
            database.execSQL("DROP TABLE gift_info");
            database.execSQL("ALTER TABLE test3 RENAME TO gift_info");
            // resource_status has eleven columns here, listed in the order they were added by the
            // earlier ALTER statements, which is what the positional copy below relies on.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS test4 (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     title TEXT DEFAULT \"\" NOT NULL,\n                     preview TEXT DEFAULT \"\" NOT NULL,\n                     previewClean TEXT,\n                     url TEXT DEFAULT NULL,\n                     status TEXT,\n                     parent_theme_id TEXT,\n                     is_collect INTEGER,\n                     collect_time INTEGER,\n                     sub_script INTEGER DEFAULT 0 NOT NULL,\n                     task_type INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
            database.execSQL("\n                        INSERT INTO test4 SELECT * FROM resource_status \n                         ");
            database.execSQL("DROP TABLE resource_status");
            database.execSQL("ALTER TABLE test4 RENAME TO resource_status");
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS test5 (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     task_list_key TEXT,\n                     daily_tag INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
            database.execSQL("\n                        INSERT INTO test5 SELECT * FROM task_info \n                         ");
            database.execSQL("DROP TABLE task_info");
            database.execSQL("ALTER TABLE test5 RENAME TO task_info");
            // Runs after the rebuild, so it updates the new resource_status. For example, a row
            // with sub_script 6 ends with 3, and rows holding any other value are unchanged.
            database.execSQL("UPDATE resource_status SET sub_script=3 WHERE sub_script=6");
        }
    };
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Overwrites sub_script whatever its old value. A row with task_type 1 and sub_script
            // 0 ends with sub_script 4, while rows with other task_type values keep theirs.
            database.execSQL("UPDATE resource_status SET sub_script=4 WHERE task_type=1");
        }
    };
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds resource_status with the same column list and order as in the 10→11 step,
            // copying rows by position through test6.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS test6 (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     title TEXT DEFAULT \"\" NOT NULL,\n                     preview TEXT DEFAULT \"\" NOT NULL,\n                     previewClean TEXT,\n                     url TEXT DEFAULT NULL,\n                     status TEXT,\n                     parent_theme_id TEXT,\n                     is_collect INTEGER,\n                     collect_time INTEGER,\n                     sub_script INTEGER DEFAULT 0 NOT NULL,\n                     task_type INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
            database.execSQL("\n                        INSERT INTO test6 SELECT * FROM resource_status \n                         ");
            database.execSQL("DROP TABLE resource_status");
            database.execSQL("ALTER TABLE test6 RENAME TO resource_status");
        }
    };
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only lets ALTER TABLE add a NOT NULL column if it has a non-null default. The
            // DEFAULT 0 satisfies that rule and fills existing rows.
            database.execSQL("ALTER TABLE execute_state ADD COLUMN section_count INTEGER DEFAULT 0 NOT NULL");
        }
    };
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE resource_status ADD COLUMN preview_animation TEXT");
            database.execSQL("ALTER TABLE resource_status ADD COLUMN show_gray INTEGER DEFAULT 0 NOT NULL");
        }
    };
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS module_theme_info (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     task_id_list TEXT DEFAULT \"\" NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
        }
    };
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds a column and creates a table in one step. Both statements must succeed for the
            // move to version 17 to complete.
            database.execSQL("ALTER TABLE resource_status ADD COLUMN unit_price INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS unlock_task_info (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     unlock_by TEXT,\n                     PRIMARY KEY(id)\n                     )\n                ");
        }
    };
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE task_info ADD COLUMN is_module INTEGER DEFAULT 0  NOT NULL");
        }
    };
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // task_id_list and claimed_reward_list have no default, so any insert into this table
            // must supply both.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS module_event_info (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     task_id_list TEXT NOT NULL,\n                     claimed_reward_list TEXT NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
        }
    };
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE resource_status ADD COLUMN music TEXT");
        }
    };
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE resource_status ADD COLUMN previewFinish TEXT(255)");
        }
    };
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rows are keyed by sku_id, so storing a second purchase for the same sku_id conflicts
            // with the first row.
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS iab_info (\n                     sku_id TEXT DEFAULT \"\" NOT NULL,\n                     purchase_token TEXT NOT NULL,\n                     auto_renewing INTEGER DEFAULT 0 NOT NULL,\n                     purchase_state INTEGER DEFAULT 0 NOT NULL,\n                     PRIMARY KEY(sku_id)\n                     )\n                ");
        }
    };
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The same column is added again in the 23→24 step, inside a try.
            database.execSQL("ALTER TABLE resource_status ADD COLUMN finish TEXT DEFAULT NULL");
        }
    };

    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The default -1 is written into each existing execute_state row.
                database.execSQL("ALTER TABLE execute_state ADD COLUMN seconds INTEGER DEFAULT -1 NOT NULL");
            } catch (SQLException e) {
                // Ignore it: the column may already exist.
            }
            try {
                // A database that already went through the 22→23 step has finish, so this ALTER
                // raises SQLException there and the catch lets the migration carry on.
                database.execSQL("ALTER TABLE resource_status ADD COLUMN finish TEXT DEFAULT NULL");
            } catch (SQLException e) {
                // Ignore it: the column may already exist.
            }
        }
    };
    public static final Migration MIGRATION_24_25 = new Migration(24,25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE resource_status ADD COLUMN remove_watermark INTEGER DEFAULT 0 NOT NULL");
            } catch (SQLException e) {
                // Ignore it: the column may already exist.
            }
        }
    };

    /**
     * Room needs a registered migration for every version step. This no-op step lets a version-25
     * file reach 26 without the destructive fallback. The same holds for the other empty steps.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes.
        }
    };

    /**
     * Typed as its subclass. addMigrations only needs the Migration supertype.
     */
    public static final Migration26To27 MIGRATION_26_27 = new Migration26To27();
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes.
        }
    };
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes.
        }
    };
    public static final Migration MIGRATION_29_30 = new Migration29To30();
    public static final Migration30To31 MIGRATION_30_31 = new Migration30To31();
    public static final Migration31To32 MIGRATION_31_32 = new Migration31To32();
    public static final Migration32To33 MIGRATION_32_33 = new Migration32To33();

    public static final class Companion {

        /**
         * The marker argument is ignored. The only instance shown is created with null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking. The first read needs no lock once the database exists. The
         * second read, inside the lock, stops two threads that both saw null from building two
         * databases.
         */
        public final PaintingDataBase getInstance() {
            // Read the volatile field once into a local, so the null check and the return use the
            // same value.
            PaintingDataBase current = instance;
            if (current == null) {
                PaintingDataBase created;
                synchronized (this) {
                    // Another thread may have built the database while this one waited for the
                    // lock. In that case its result is returned unchanged.
                    created = instance;
                    if (created != null) {
                        return created;
                    }
                    // The context comes from the first non-null source in this order:
                    // AppContextProvider's weak reference, its context, then the application
                    // that PaintingApplication registers there.
                    WeakReference<Context> contextRef = AppContextProvider.contextRef;
                    Context context;
                    // A null reference and a cleared reference both leave context null, so the
                    // next source is tried.
                    if (contextRef == null) {
                        context = null;
                    } else {
                        context = contextRef.get();
                    }
                    if (context == null) {
                        context = AppContextProvider.getContext();
                    }
                    if (context == null) {
                        context = AppContextProvider.application;
                        // Kotlin's checkNotNull throws NullPointerException when all three sources
                        // are null, so the builder never receives a null context.
                        Intrinsics.checkNotNull(context);
                    }
                    RoomDatabase.Builder databaseBuilder =
                            Room.databaseBuilder(context, PaintingDataBase.class, "painting_task.db");
                    // Room picks the steps from the version on disk to the declared version and
                    // runs them in order. Each new version needs a Migration appended to this
                    // list.
                    databaseBuilder.addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6
                            , MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13
                            , MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20
                            , MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27
                            , MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33);
                    // When no chain of registered steps reaches the declared version, Room drops
                    // and recreates the tables, so every local row in this file is lost.
                    databaseBuilder.fallbackToDestructiveMigration(); // It is ok because all data will be preserved in server.
                    // build() does not open the file. Room opens it, and runs any migrations, on
                    // the first database access.
                    PaintingDataBase database = (PaintingDataBase) databaseBuilder.build();
                    // Published only after build() returns, inside the lock, so other threads
                    // never see a partly built object.
                    instance = database;
                    created = database;
                }
                return created;
            }
            return current;
        }

    }

    /**
     * Room's generated subclass implements each abstract accessor, and the instance from
     * getInstance is the one callers use.
     */
    public abstract ExecuteStateDao executeStateDao();

    public abstract ResourceStateDao resourceStateDao();

    public abstract AchievementInfoDao achievementInfoDao();

    public abstract GiftInfoDao giftInfoDao();

    public abstract TaskInfoDao taskInfoDao();

    public abstract UnlockTaskDao unlockTaskDao();

    public abstract IabInfoDao iabInfoDao();

    public abstract ModuleEventProvider moduleEventDao();

    /**
     * Drops the stored progress of one picture, so it opens as never painted. Its resource row
     * (brief, download status, collected state) stays.
     */
    public int clearTaskCache(String taskId) {
        // Deletes through the execute-state DAO only, so resource_status rows keep their values.
        // The returned int is whatever deleteById reports.
        return executeStateDao().deleteById(taskId);
    }

    /**
     * Same effect as the anonymous no-op steps, written as a named class.
     */
    private static final class Migration26To27 extends Migration {
        Migration26To27() {
            super(26, 27);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes.
        }
    }

    private static final class Migration29To30 extends Migration {
        Migration29To30() {
            super(29, 30);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The six statements share one try block. An SQLException from any of them ends
                // the block, and the statements after it are not attempted.
                database.execSQL("ALTER TABLE resource_status ADD COLUMN created_at INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE resource_status ADD COLUMN likes INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE resource_status ADD COLUMN owner TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE resource_status ADD COLUMN ugc_reported INTEGER DEFAULT 0  NOT NULL");
                database.execSQL("ALTER TABLE resource_status ADD COLUMN ugc_liked INTEGER DEFAULT 0  NOT NULL");
                database.execSQL("ALTER TABLE resource_status ADD COLUMN ugc_own INTEGER DEFAULT 0  NOT NULL");
            } catch (SQLException e) {
                // ignore
            }
        }
    }

    private static final class Migration30To31 extends Migration {
        Migration30To31() {
            super(30, 31);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing task_info rows get is_ugc 0 through the non-null default.
            database.execSQL("ALTER TABLE task_info ADD COLUMN is_ugc INTEGER DEFAULT 0  NOT NULL");
        }
    }

    private static final class Migration31To32 extends Migration {
        Migration31To32() {
            super(31, 32);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes.
        }
    }

    private static final class Migration32To33 extends Migration {
        Migration32To33() {
            super(32, 33);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The DEFAULT 0 fills blind for every existing resource_status row, as SQLite requires
            // for a NOT NULL added column.
            database.execSQL("ALTER TABLE resource_status ADD COLUMN blind INTEGER DEFAULT 0 NOT NULL");
        }
    }
}
