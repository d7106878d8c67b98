/*
 * Implements each DAO method directly against the RoomDatabase. Each write runs inside a
 * transaction that is marked successful only after the statement has run, so an exception rolls it
 * back. The delete reuses one shared prepared statement, acquired and released around each call.
 * All reads go through query, which maps each cursor row to an ExecuteState and closes the cursor
 * and releases the statement in a finally block.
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

import com.norsalix.art.database.entity.ExecuteState;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ExecuteStateDao over the execute_state table.
 */
public final class ExecuteStateDao_Impl implements ExecuteStateDao {
    private final RoomDatabase __db;

    /**
     * Binds an ExecuteState to the six placeholders of the INSERT OR REPLACE statement, in column
     * order.
     */
    private final EntityInsertionAdapter<ExecuteState> __insertionAdapterOfExecuteState;

    /**
     * Shared so that repeated deletes reuse one compiled statement instead of preparing it on each
     * call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ExecuteStateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExecuteState = new EntityInsertionAdapter<ExecuteState>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `execute_state` (`id`,`executed_regions`,`status`,`updated_time`,`section_count`,`seconds`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExecuteState value) {
                // A nullable text field is bound as SQL NULL when it is null; the last three
                // fields are bound as longs.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.executedRegions == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.executedRegions);
                }
                if (value.status == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.status);
                }
                // Positions 4 to 6 match updated_time, section_count and seconds in the column
                // list above.
                stmt.bindLong(4, value.updatedTime);
                stmt.bindLong(5, value.sectionCount);
                stmt.bindLong(6, value.seconds);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM execute_state WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(final ExecuteState executeState) {
        // Throws if called from inside a coroutine-based transaction, where this blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted row; under REPLACE, a conflicting row is deleted
            // first and a new row is inserted.
            long _result = __insertionAdapterOfExecuteState.insertAndReturnId(executeState);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<ExecuteState> executeStates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any one of them leaves the table as
            // it was.
            __insertionAdapterOfExecuteState.insert(executeStates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding and released in finally, so the shared statement is returned
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            // Returns the count of deleted rows, which is 0 when no row matched the id.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public ExecuteState get(final String id) {
        final String _sql = "SELECT * FROM execute_state WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindId(_statement, id);
        List<ExecuteState> _list = query(_statement);
        // A null id is bound as NULL, and "id = NULL" matches no row in SQL, so that case returns
        // null, as does an unknown id.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<ExecuteState> getAll() {
        final String _sql = "SELECT * FROM execute_state ORDER BY updated_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return query(_statement);
    }

    @Override
    public List<ExecuteState> getByStatus(final String status) {
        final String _sql = "SELECT * FROM execute_state WHERE status = ? ORDER BY updated_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // bindId binds any single string to position 1; here it carries the status.
        bindId(_statement, status);
        return query(_statement);
    }

    private static void bindId(RoomSQLiteQuery _statement, String value) {
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
    }

    private List<ExecuteState> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, and a missing column
            // throws instead of reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExecutedRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "executed_regions");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
            final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "section_count");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
            final List<ExecuteState> _result = new ArrayList<ExecuteState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ExecuteState(_cursor.getString(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfExecutedRegions),
                        _cursor.getString(_cursorIndexOfStatus),
                        _cursor.getLong(_cursorIndexOfUpdatedTime),
                        _cursor.getInt(_cursorIndexOfSectionCount),
                        _cursor.getInt(_cursorIndexOfSeconds)));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released back to Room even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
