/*
 * Stores and reads TaskInfo rows in the task_info table through Room: one insert adapter and one
 * reusable delete statement are prepared in the constructor, and each method runs its SQL inside a
 * transaction that it marks successful before ending. insert wraps a lookup and insertRow in one
 * outer transaction so a missing task list key can be copied from the stored row, and the inner
 * transactions nest inside it. Reads rebuild TaskInfo from the five columns by name, and
 * observeById wraps the same single-row read in a LiveData that reruns whenever Room reports a
 * change to task_info.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskInfoDaoImpl implements TaskInfoDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TaskInfo> __insertionAdapterOfTaskInfo;
    /**
     * Shared statement reused across deleteById calls; every acquire must be paired with a
     * release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TaskInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaskInfo = new EntityInsertionAdapter<TaskInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique or primary key be deleted and
                // replaced instead of failing.
                return "INSERT OR REPLACE INTO `task_info` (`id`,`task_list_key`,`daily_tag`,`is_module`,`is_ugc`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskInfo value) {
                // Placeholders are 1-based; null strings are bound as SQL NULL because bindString
                // does not accept null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.taskListKey == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.taskListKey);
                }
                // The three int fields are widened to long, SQLite's integer binding type.
                stmt.bindLong(3, value.dailyTag);
                stmt.bindLong(4, value.isModule);
                stmt.bindLong(5, value.isUgc);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM task_info WHERE id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM task_info";
                return _query;
            }
        };
    }

    @Override
    public long insert(TaskInfo taskInfo) {
        // Keeps the lookup and the write together; getById and insertRow each open their own
        // transaction, which nests inside this one and commits only when this one ends
        // successfully.
        this.__db.beginTransaction();
        try {
            // Keep the stored task list key when the new entry has none
            String taskListKey = taskInfo.taskListKey;
            // A null or empty key is replaced by the stored row's key, changing the caller's
            // object; e.g. stored ("t1", "daily") and new ("t1", "") writes "daily" back. With no
            // stored row the key is written as given.
            if (taskListKey == null || taskListKey.length() == 0) {
                TaskInfo existing = getById(taskInfo.id);
                if (existing != null) {
                    taskInfo.taskListKey = existing.taskListKey;
                }
            }
            final long _result = insertRow(taskInfo);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    public long insertRow(TaskInfo taskInfo) {
        // Room's check that throws when called from the wrong context during a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id that the insert statement reports for the written row.
            long _result = this.__insertionAdapterOfTaskInfo.insertAndReturnId(taskInfo);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; an exception from the
            // insert skips it and the work is rolled back.
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteById(String id) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement; bindString throws on a null id before any
        // transaction starts.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        this.__db.beginTransaction();
        try {
            // Returns how many rows matched id, 0 when none did.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends so the statement can be handed out again.
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

     @Override
     public List<TaskInfo> getAll() {
        final String _sql = "\n"
                + "        SELECT * FROM task_info\n"
                + "        ";
        // The query object comes from Room's pool with zero arguments and must be released, which
        // the inner finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // Columns are found by name once, before the loop; a missing column throws
                // IllegalArgumentException.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTaskListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_list_key");
                final int _cursorIndexOfDailyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_tag");
                final int _cursorIndexOfIsModule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_module");
                final int _cursorIndexOfIsUgc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ugc");
                // Sized to the row count; an empty table gives an empty list, not null.
                final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final TaskInfo _item;
                    final String _tmpId;
                    // The two text columns keep SQL NULL as null; the int columns are read with
                    // getInt directly.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTaskListKey;
                    if (_cursor.isNull(_cursorIndexOfTaskListKey)) {
                        _tmpTaskListKey = null;
                    } else {
                        _tmpTaskListKey = _cursor.getString(_cursorIndexOfTaskListKey);
                    }
                    final int _tmpDailyTag;
                    _tmpDailyTag = _cursor.getInt(_cursorIndexOfDailyTag);
                    final int _tmpIsModule;
                    _tmpIsModule = _cursor.getInt(_cursorIndexOfIsModule);
                    final int _tmpIsUgc;
                    _tmpIsUgc = _cursor.getInt(_cursorIndexOfIsUgc);
                    _item = new TaskInfo(_tmpId,_tmpTaskListKey,_tmpDailyTag,_tmpIsModule,_tmpIsUgc);
                    _result.add(_item);
                }
                // Marked successful only after every row is read, so an exception while reading
                // ends the transaction without success.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // Cursor and pooled query are freed even when reading fails.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    public TaskInfo getById(String id) {
        // Same column reading as getAll, but for at most one row.
        final String _sql = "SELECT * FROM task_info WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL is never true in SQL, so getById(null) returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTaskListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_list_key");
                final int _cursorIndexOfDailyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_tag");
                final int _cursorIndexOfIsModule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_module");
                final int _cursorIndexOfIsUgc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ugc");
                final TaskInfo _result;
                // Only the first matching row is used; no match gives null.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTaskListKey;
                    if (_cursor.isNull(_cursorIndexOfTaskListKey)) {
                        _tmpTaskListKey = null;
                    } else {
                        _tmpTaskListKey = _cursor.getString(_cursorIndexOfTaskListKey);
                    }
                    final int _tmpDailyTag;
                    _tmpDailyTag = _cursor.getInt(_cursorIndexOfDailyTag);
                    final int _tmpIsModule;
                    _tmpIsModule = _cursor.getInt(_cursorIndexOfIsModule);
                    final int _tmpIsUgc;
                    _tmpIsUgc = _cursor.getInt(_cursorIndexOfIsUgc);
                    _result = new TaskInfo(_tmpId,_tmpTaskListKey,_tmpDailyTag,_tmpIsModule,_tmpIsUgc);
                } else {
                    _result = null;
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<TaskInfo> observeById(String id) {    final String _sql = "SELECT * FROM task_info WHERE id = ?";
        // Acquired once for the whole life of the returned LiveData, not once per query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);

        // The LiveData reruns the callable whenever the invalidation tracker reports a change to
        // task_info, and each run reuses the statement bound above.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"task_info"}, true, new Callable<TaskInfo>() {
            @Override
            public TaskInfo call() throws Exception {

                // Each run reads inside its own transaction, as getById does, and yields null when
                // no row matches.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTaskListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_list_key");
                        final int _cursorIndexOfDailyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_tag");
                        final int _cursorIndexOfIsModule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_module");
                        final int _cursorIndexOfIsUgc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ugc");
                        final TaskInfo _result;
                        if (_cursor.moveToFirst()) {
                            final String _tmpId;

                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }

                            final String _tmpTaskListKey;
                            if (_cursor.isNull(_cursorIndexOfTaskListKey)) {
                                _tmpTaskListKey = null;
                            } else {
                                _tmpTaskListKey = _cursor.getString(_cursorIndexOfTaskListKey);
                            }
                            final int _tmpDailyTag;
                            _tmpDailyTag = _cursor.getInt(_cursorIndexOfDailyTag);
                            final int _tmpIsModule;
                            _tmpIsModule = _cursor.getInt(_cursorIndexOfIsModule);
                            final int _tmpIsUgc;
                            _tmpIsUgc = _cursor.getInt(_cursorIndexOfIsUgc);

                            _result = new TaskInfo(_tmpId,_tmpTaskListKey,_tmpDailyTag,_tmpIsModule,_tmpIsUgc);
                        } else {
                            _result = null;
                        }

                        __db.setTransactionSuccessful();

                        return _result;
                    } finally {
                        // Only the cursor is closed per run; the statement stays bound for the
                        // next rerun.
                        _cursor.close();

                    }
                } finally {
                    __db.endTransaction();

                }

            }

            @Override
            public void finalize() {
                // The pooled statement is returned only when the callable itself is finalized,
                // because every rerun of the LiveData needs it.
                _statement.release();

            }
        });  }
}
