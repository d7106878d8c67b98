/*
 * Defines the Room database that keeps jigsaw execute state in one table inside jigsaw_task.db,
 * and hands out one shared instance per process. Companion.getInstance builds that instance
 * lazily, using double-checked locking on the volatile INSTANCE field. It registers the migrations
 * from version 20 up to 33, so Room can chain them when it opens an older file. The static
 * getInstance only delegates to the companion. Several migration steps run no SQL, but Room still
 * needs them: without a step for each version, Room would find no path and, because destructive
 * fallback is enabled, would drop the data.
 */
package com.norsalix.art.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.AppContextProvider;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.AppContextHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.JigsawExecuteDao;
import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import kotlin.text.StringsKt;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.jigsaw.JigsawRotateDirection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Room instantiates the generated JigsawDataBase_Impl for this abstract class. Callers reach it
 * through getInstance rather than constructing it.
 */
public abstract class JigsawDataBase extends RoomDatabase {
    /**
     * Holds the singleton factory. The static getInstance below forwards to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned once, inside the synchronized block in Companion.getInstance. It is volatile so
     * that a thread reading it outside the lock sees a fully built database.
     */
    public static volatile JigsawDataBase INSTANCE;
    /**
     * Creates the state table if it is absent. Every column carries a default, and the table is
     * keyed by id. Because of IF NOT EXISTS, the step does nothing when the table is already
     * there.
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("\n                     CREATE TABLE IF NOT EXISTS jigsaw_execute_state (\n                     id TEXT DEFAULT \"\" NOT NULL,\n                     status TEXT DEFAULT \"\" NOT NULL,\n                     updated_time INTEGER DEFAULT 0 NOT NULL,\n                     _column INTEGER DEFAULT 0 NOT NULL,\n                     _row INTEGER DEFAULT 0 NOT NULL,\n                     template TEXT DEFAULT \"\" NOT NULL,\n                     background TEXT DEFAULT \"\" NOT NULL,\n                     pinned TEXT DEFAULT \"\" NOT NULL,\n                     pending TEXT DEFAULT \"\" NOT NULL,\n                     floating TEXT DEFAULT \"\" NOT NULL,\n                     PRIMARY KEY(id)\n                     )\n                ");
        }
    };
    /**
     * Runs no SQL, so the schema is unchanged. It gives Room a 21 to 22 step so the migration
     * chain is unbroken.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing rows get saved_version 0.
            database.execSQL("ALTER TABLE jigsaw_execute_state ADD COLUMN saved_version INTEGER DEFAULT 0 NOT NULL");
        }
    };
    /**
     * Like the 21 to 22 step, this step and the next two run no SQL.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // If the ALTER fails, for instance because seconds already exists, the SQLException is
            // printed and reported to Crashlytics. The upgrade then carries on instead of
            // aborting. Existing rows get seconds -1.
            try {
                database.execSQL("ALTER TABLE jigsaw_execute_state ADD COLUMN seconds INTEGER DEFAULT -1 NOT NULL");
            } catch (SQLException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };
    /**
     * Adds the rotate column. It then rewrites every row's pending value from a comma-separated
     * list into serialized JigsawPending objects, each of which carries a rotation direction.
     */
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Intrinsics.checkNotNullParameter(database, "database");
                // Existing rows get rotate 0. Unlike the 26 to 27 step, a failure here is not
                // caught locally: it leaves through rethrow and aborts the migration.
                database.execSQL("ALTER TABLE jigsaw_execute_state ADD COLUMN rotate INTEGER DEFAULT 0 NOT NULL");
                // Try-with-resources closes the cursor even if a row fails. The query reads every
                // row in the table.
                try (Cursor cursor = database.query("SELECT * FROM jigsaw_execute_state")) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    String pending = cursor.getString(cursor.getColumnIndexOrThrow("pending"));
                    Intrinsics.checkNotNullExpressionValue(pending, "pending");
                    Intrinsics.checkNotNullParameter(pending, "string");
                    // Splits on commas with ignoreCase false and no limit. For example, "a,b"
                    // gives ["a","b"]. An empty pending value gives [""], so that row ends up with
                    // one entry whose text is empty.
                    Iterable parts = StringsKt.split(pending, new String[]{","}, false, 0);
                    // collectionSizeOrDefault uses the source size when it is a Collection, and 10
                    // otherwise. It is only a capacity hint.
                    ArrayList pieces = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (Object obj : parts) {
                        pieces.add(obj);
                    }
                    List<JigsawPending> pendingList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
                    Iterator it = pieces.iterator();
                    while (it.hasNext()) {
                        // Each piece becomes a JigsawPending paired with the direction that
                        // fromDegree returns for 0 degrees.
                        pendingList.add(new JigsawPending((String) it.next(), JigsawRotateDirection.Companion.fromDegree(0)));
                    }
                    Intrinsics.checkNotNullParameter(pendingList, "list");
                    // LoganSquare turns the list into JSON text. That JSON replaces the
                    // comma-separated string in the row.
                    String serialized = LoganSquare.serialize(pendingList, JigsawPending.class);
                    Intrinsics.checkNotNullExpressionValue(serialized, "serialize(list)");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("pending", serialized);
                    // The row is matched by its primary key id.
                    database.update("jigsaw_execute_state", SQLiteDatabase.CONFLICT_REPLACE, contentValues, "id=?", new Object[]{id});
                }
                }
            } catch (Throwable throwable) {
                // Any Throwable, checked or not, is rethrown unchanged rather than wrapped.
                throw rethrow(throwable);
            }
        }

        // Rethrows checked exceptions from the serializer without declaring them.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T erases to Throwable, so the original exception leaves as-is. The
            // declared RuntimeException return type is never produced.
            throw (T) thrown;
        }
    };
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing rows get screen_orientation 0.
            database.execSQL("ALTER TABLE jigsaw_execute_state ADD COLUMN screen_orientation INTEGER DEFAULT 0 NOT NULL");
        }
    };
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing rows get section_on 1, not 0.
            database.execSQL("ALTER TABLE jigsaw_execute_state ADD COLUMN section_on INTEGER DEFAULT 1 NOT NULL");
        }
    };
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    };

    /**
     * The constructor parameter is unused.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The first read is done without the lock so that calls after creation stay cheap. Only
         * the first callers contend on the lock.
         */
        public final JigsawDataBase getInstance() {
            JigsawDataBase jigsawDataBase = JigsawDataBase.INSTANCE;
            if (jigsawDataBase == null) {
                synchronized (this) {
                    // Reads INSTANCE again under the lock, because another thread may have built
                    // the database while this one waited.
                    jigsawDataBase = JigsawDataBase.INSTANCE;
                    if (jigsawDataBase != null) {
                        return jigsawDataBase;
                    }
                    // The context comes from the first non-null of AppContextHolder's weak reference,
                    // AppContextProvider, then the application PaintingApplication registers. If all three are
                    // null, checkNotNull throws.
                    WeakReference<Context> contextRef = AppContextHolder.contextRef;
                    Context context;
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
                        Intrinsics.checkNotNull(context);
                    }
                    // All callers share the same file, jigsaw_task.db.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context, JigsawDataBase.class, "jigsaw_task.db");
                    // Room chains these steps by their start and end versions. For example, a file
                    // at version 25 runs 25_26, then 26_27, and so on through 32_33, in order.
                    builder.addMigrations(JigsawDataBase.MIGRATION_20_21, JigsawDataBase.MIGRATION_21_22, JigsawDataBase.MIGRATION_22_23, JigsawDataBase.MIGRATION_23_24, JigsawDataBase.MIGRATION_24_25, JigsawDataBase.MIGRATION_25_26, JigsawDataBase.MIGRATION_26_27, JigsawDataBase.MIGRATION_27_28, JigsawDataBase.MIGRATION_28_29, JigsawDataBase.MIGRATION_29_30, JigsawDataBase.MIGRATION_30_31, JigsawDataBase.MIGRATION_31_32, JigsawDataBase.MIGRATION_32_33);
                    // When no chain of steps reaches version 33, for example for a file older than
                    // version 20, Room drops and recreates the tables. The stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase database = builder.build();
                    Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(ContextHelper.context, JigsawDataBase::class.java, DB_NAME)\n                        .addMigrations(MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,\n                                MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30,\n                                MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33\n                        )\n                        .fallbackToDestructiveMigration() // It is ok because all data will be preserved in server.\n                        .build()");
                    // The cast holds because Room builds the generated JigsawDataBase_Impl
                    // subclass.
                    JigsawDataBase created = (JigsawDataBase) database;
                    // Published while still inside the synchronized block, so waiting threads see
                    // it on their second check.
                    JigsawDataBase.INSTANCE = created;
                    jigsawDataBase = created;
                }
            }
            return jigsawDataBase;
        }
    }

    /**
     * The process-wide instance, as Companion.getInstance() builds it.
     */
    public static JigsawDataBase getInstance() {
        return Companion.getInstance();
    }

    /**
     * Implemented by JigsawDataBase_Impl, which creates the DAO once and caches it.
     */
    public abstract JigsawExecuteDao jigsawExecuteDao();
}
