/*
 * Room data access for the jigsaw_execute_state table, mapping each JigsawExecuteState to fifteen
 * columns. Writes go through InsertionAdapter. There, pinned is joined with commas, and pending
 * and floating become LoganSquare JSON. Reads reverse this, with pinned going through
 * converters.toStringList and the two JSON columns through LoganSquare.parseList. Rows whose
 * status is empty are hidden from both queries. Each operation runs inside a database transaction
 * that is marked successful only after all its work is done and is ended in a finally block, so a
 * failure part way rolls it back.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class JigsawExecuteStateDao implements JigsawExecuteDao {
    public final RoomDatabase database;
    /**
     * Decoding pinned goes through converters.toStringList, while the encoding of pinned and both
     * JSON lists is written out inline below.
     */
    public final JigsawConverters converters = new JigsawConverters();
    /**
     * One adapter, and so one compiled insert statement, serves insertAll, saveState and
     * insertState.
     */
    public final EntityInsertionAdapter<JigsawExecuteState> insertionAdapter;
    /**
     * A shared statement must be acquired before binding and released afterwards; deleteById pairs
     * these in try/finally.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public class InsertionAdapter extends EntityInsertionAdapter<JigsawExecuteState> {
        public InsertionAdapter(JigsawExecuteStateDao dao, RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // OR REPLACE means a row that clashes on a unique or primary key is replaced rather
            // than causing a failure.
            return "INSERT OR REPLACE INTO `jigsaw_execute_state` (`id`,`status`,`updated_time`,`column`,`row`,`template`,`background`,`pinned`,`pending`,`floating`,`saved_version`,`seconds`,`rotate`,`screen_orientation`,`section_on`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, JigsawExecuteState state) {
            try {
                String executeId = state.executeId;
                // Null id, status, template and background are bound as SQL NULL, while the
                // numeric fields are bound directly as longs.
                if (executeId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, executeId);
                }
                String status = state.status;
                if (status == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, status);
                }
                statement.bindLong(3, state.updatedTime);
                statement.bindLong(4, state.column);
                statement.bindLong(5, state.row);
                String template = state.template;
                if (template == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, template);
                }
                String background = state.background;
                if (background == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, background);
                }
                JigsawConverters pinnedConverters = JigsawExecuteStateDao.this.converters;
                List<String> pinned = state.pinned;
                Objects.requireNonNull(pinnedConverters);
                // A null pinned list throws here, aborting the insert; the same holds for pending
                // and floating below.
                Intrinsics.checkNotNullParameter(pinned, "list");
                StringBuilder builder = new StringBuilder();
                for (String item : pinned) {
                    builder.append(item);
                    builder.append(",");
                }
                // The trailing comma is cut off: ["a","b"] builds "a,b," and becomes "a,b", ["a"]
                // becomes "a", and an empty list becomes "".
                String joined = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
                Intrinsics.checkNotNullExpressionValue(joined, "{\n            builder.substring(0, builder.length - 1)\n        }");
                statement.bindString(8, joined);
                JigsawConverters pendingConverters = JigsawExecuteStateDao.this.converters;
                List<JigsawPending> pending = state.pending;
                Objects.requireNonNull(pendingConverters);
                Intrinsics.checkNotNullParameter(pending, "list");
                // LoganSquare writes the list as JSON array text; serialize can throw the checked
                // IOException.
                String pendingJson = LoganSquare.serialize(pending, JigsawPending.class);
                Intrinsics.checkNotNullExpressionValue(pendingJson, "serialize(list)");
                statement.bindString(9, pendingJson);
                JigsawConverters floatingConverters = JigsawExecuteStateDao.this.converters;
                List<JigsawFloating> floating = state.floating;
                Objects.requireNonNull(floatingConverters);
                Intrinsics.checkNotNullParameter(floating, "list");
                String floatingJson = LoganSquare.serialize(floating, JigsawFloating.class);
                Intrinsics.checkNotNullExpressionValue(floatingJson, "serialize(list)");
                statement.bindString(10, floatingJson);
                statement.bindLong(11, state.savedVersion);
                statement.bindLong(12, state.seconds);
                statement.bindLong(13, state.rotate);
                statement.bindLong(14, state.screenOrientation);
                statement.bindLong(15, state.sectionOn);
            } catch (Throwable thrown) {
                // The caught throwable leaves bind unwrapped; the throw keyword only satisfies the
                // compiler, since rethrow never returns.
                throw rethrow(thrown);
            }
        }

        // Rethrows checked serialization exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown whatever its
            // real type.
            throw (T) thrown;
        }
    }

    public class DeleteAllStatement extends SharedSQLiteStatement {
        public DeleteAllStatement(JigsawExecuteStateDao dao, RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM jigsaw_execute_state";
        }
    }

    public class DeleteByIdStatement extends SharedSQLiteStatement {
        public DeleteByIdStatement(JigsawExecuteStateDao dao, RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // One placeholder, bound with the execute id in deleteById.
            return "DELETE FROM jigsaw_execute_state WHERE id = ?";
        }
    }

    public JigsawExecuteStateDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new InsertionAdapter(this, roomDatabase);
        new DeleteAllStatement(this, roomDatabase);
        this.deleteByIdStatement = new DeleteByIdStatement(this, roomDatabase);
    }

    @Override
    public JigsawExecuteState getById(String executeId) throws IOException {
        // status != '' also drops rows whose status is NULL, because in SQLite a comparison with
        // NULL is never true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM jigsaw_execute_state WHERE id = ? AND status != ''", 1);
        query.bindString(1, executeId);
        // Room throws here if called from inside a coroutine-based transaction, where this
        // blocking call is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // false means the cursor is not copied into memory first, and null means no
            // cancellation signal.
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // Each lookup throws if a column is missing, so a schema mismatch fails before any
                // row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "column");
                int rowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "row");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template");
                int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background");
                int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int pendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
                int floatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "floating");
                int savedVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saved_version");
                int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                int rotateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rotate");
                int screenOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_orientation");
                int sectionOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_on");
                JigsawExecuteState state;
                // Only the first matching row is read; with no match the method returns null.
                if (cursor.moveToFirst()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    long updatedTime = cursor.getLong(updatedTimeIndex);
                    int column = cursor.getInt(columnIndex);
                    int row = cursor.getInt(rowIndex);
                    String template = cursor.isNull(templateIndex) ? null : cursor.getString(templateIndex);
                    String background = cursor.isNull(backgroundIndex) ? null : cursor.getString(backgroundIndex);
                    String pinnedValue = cursor.isNull(pinnedIndex) ? null : cursor.getString(pinnedIndex);
                    // A NULL pinned column reaches toStringList as null.
                    List<String> pinned = this.converters.toStringList(pinnedValue);
                    String pendingValue = cursor.isNull(pendingIndex) ? null : cursor.getString(pendingIndex);
                    Objects.requireNonNull(this.converters);
                    // A NULL pending or floating column throws here, so both must hold JSON text;
                    // an empty list is stored as "[]".
                    Intrinsics.checkNotNullParameter(pendingValue, "string");
                    // Malformed JSON makes parseList throw IOException, which escapes through the
                    // catch below as the declared exception.
                    List pending = LoganSquare.parseList(pendingValue, JigsawPending.class);
                    Intrinsics.checkNotNullExpressionValue(pending, "parseList(string, JigsawPending::class.java)");
                    String floatingValue = cursor.isNull(floatingIndex) ? null : cursor.getString(floatingIndex);
                    Objects.requireNonNull(this.converters);
                    Intrinsics.checkNotNullParameter(floatingValue, "string");
                    List floating = LoganSquare.parseList(floatingValue, JigsawFloating.class);
                    Intrinsics.checkNotNullExpressionValue(floating, "parseList(string, JigsawFloating::class.java)");
                    // Constructor arguments follow the same column order as the insert.
                    state = new JigsawExecuteState(id, status, updatedTime, column, row, template, background, pinned, pending, floating, cursor.getInt(savedVersionIndex), cursor.getInt(secondsIndex), cursor.getInt(rotateIndex), cursor.getInt(screenOrientationIndex), cursor.getInt(sectionOnIndex));
                } else {
                    state = null;
                }
                // Marked successful only after the row is fully built; release then returns the
                // query to Room's pool.
                this.database.setTransactionSuccessful();
                cursor.close();
                query.release();
                return state;
            } catch (Throwable th) {
                cursor.close();
                query.release();
                throw th;
            }
        } finally {
            // Runs on both paths, after the inner close and release.
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteById(String executeId) {
        this.database.assertNotSuspendingTransaction();
        // Acquired outside the try but released in its finally, after endTransaction, so the
        // statement is freed even when the delete throws.
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        statement.bindString(1, executeId);
        this.database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

    @Override
    public List<JigsawExecuteState> getAll() throws IOException {
        // Same status filter as getById, with the newest updated_time first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM jigsaw_execute_state WHERE status != '' ORDER BY updated_time DESC", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "column");
                int rowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "row");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template");
                int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background");
                int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int pendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
                int floatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "floating");
                int savedVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saved_version");
                int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                int rotateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rotate");
                int screenOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_orientation");
                int sectionOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_on");
                // Sized to the row count so the list does not grow while filling.
                ArrayList<JigsawExecuteState> states = new ArrayList<>(cursor.getCount());
                // moveToNext starts before the first row, so an empty result gives an empty list,
                // never null.
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    long updatedTime = cursor.getLong(updatedTimeIndex);
                    int column = cursor.getInt(columnIndex);
                    int row = cursor.getInt(rowIndex);
                    String template = cursor.isNull(templateIndex) ? null : cursor.getString(templateIndex);
                    String background = cursor.isNull(backgroundIndex) ? null : cursor.getString(backgroundIndex);
                    String pinnedValue = cursor.isNull(pinnedIndex) ? null : cursor.getString(pinnedIndex);
                    List<String> pinned = this.converters.toStringList(pinnedValue);
                    String pendingValue = cursor.isNull(pendingIndex) ? null : cursor.getString(pendingIndex);
                    Objects.requireNonNull(this.converters);
                    Intrinsics.checkNotNullParameter(pendingValue, "string");
                    List pending = LoganSquare.parseList(pendingValue, JigsawPending.class);
                    Intrinsics.checkNotNullExpressionValue(pending, "parseList(string, JigsawPending::class.java)");
                    String floatingValue = cursor.isNull(floatingIndex) ? null : cursor.getString(floatingIndex);
                    Objects.requireNonNull(this.converters);
                    Intrinsics.checkNotNullParameter(floatingValue, "string");
                    List floating = LoganSquare.parseList(floatingValue, JigsawFloating.class);
                    Intrinsics.checkNotNullExpressionValue(floating, "parseList(string, JigsawFloating::class.java)");
                    states.add(new JigsawExecuteState(id, status, updatedTime, column, row, template, background, pinned, pending, floating, cursor.getInt(savedVersionIndex), cursor.getInt(secondsIndex), cursor.getInt(rotateIndex), cursor.getInt(screenOrientationIndex), cursor.getInt(sectionOnIndex)));
                }
                this.database.setTransactionSuccessful();
                cursor.close();
                query.release();
                return states;
            } catch (Throwable th) {
                cursor.close();
                query.release();
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<JigsawExecuteState> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long saveState(JigsawExecuteState state) {
        // insertState opens its own transaction, which here runs nested inside this outer
        // one.
        this.database.beginTransaction();
        try {
            Intrinsics.checkNotNullParameter(this, "this");
            // A null state throws before insertState runs, so the outer transaction ends without
            // being marked successful.
            Intrinsics.checkNotNullParameter(state, "ExecuteState");
            // Returns the rowid from insertState; the outer transaction is marked successful only
            // after it returns.
            long rowId = insertState(state);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    public long insertState(JigsawExecuteState state) {
        // Checked here too, since insertState is public and can be called directly.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Gives the SQLite rowid of the written row; when OR REPLACE deletes a clashing row
            // and inserts anew, this is the rowid of the new row.
            long rowId = this.insertionAdapter.insertAndReturnId(state);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }
}
