/*
 * Room data access for the unlock_task_info table, whose nullable id and unlock_by strings map to
 * UnlockTaskInfo. Writes use a prepared insert-or-replace adapter and a shared delete statement.
 * Reads run SELECT * either once, in getAll, or repeatedly behind a LiveData that reruns whenever
 * Room reports the table changed. Each operation runs inside a database transaction that is begun
 * and then ended in finally. A failure before setTransactionSuccessful therefore rolls back.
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

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UnlockTaskDaoImpl implements UnlockTaskDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<UnlockTaskInfo> __insertionAdapterOfUnlockTaskInfo;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UnlockTaskDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUnlockTaskInfo = new EntityInsertionAdapter<UnlockTaskInfo>(database) {
            @Override
            public String createQuery() {
                // A row that conflicts with a stored one replaces it instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `unlock_task_info` (`id`,`unlock_by`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnlockTaskInfo unlockTaskInfo) {
                // Each nullable field is bound as NULL or as its string. Parameter indexes are
                // 1-based and follow the column order in the query.
                String str = unlockTaskInfo.id;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = unlockTaskInfo.unlockBy;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM unlock_task_info";
            }
        };
    }

    @Override
    public void insertAll(List<UnlockTaskInfo> list) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so an exception leaves none of it
            // written.
            this.__insertionAdapterOfUnlockTaskInfo.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is released only after the transaction ends, in the finally block,
        // so it is returned even when the delete fails.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public List<UnlockTaskInfo> getAll() {
        // Takes zero bind arguments. The query object is pooled, which is why it is released
        // below.
        RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM unlock_task_info", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, obtain, false, null);
            try {
                // Columns are found by name, so the order SELECT * returns them in does not
                // matter; a missing column throws.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int unlockByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlock_by");
                // Presized to the row count. An empty table yields an empty list, never null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String str = null;
                    // SQL NULL columns become null fields instead of going through getString.
                    String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    if (!cursor.isNull(unlockByIndex)) {
                        str = cursor.getString(unlockByIndex);
                    }
                    arrayList.add(new UnlockTaskInfo(string, str));
                }
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                // Both the cursor and the pooled query are released before the outer finally ends
                // the transaction.
                obtain.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<UnlockTaskInfo>> observeAll() {
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM unlock_task_info", 0);
        // The table-name array tells Room which table's invalidations rerun the query. true makes
        // each rerun happen inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"unlock_task_info"}, true, new Callable<List<UnlockTaskInfo>>() {
            @Override
            public List<UnlockTaskInfo> call() throws Exception {
                String str;
                UnlockTaskDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(UnlockTaskDaoImpl.this.__db, obtain, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int unlockByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlock_by");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String str2 = null;
                            if (cursor.isNull(idIndex)) {
                                str = null;
                            } else {
                                str = cursor.getString(idIndex);
                            }
                            if (!cursor.isNull(unlockByIndex)) {
                                str2 = cursor.getString(unlockByIndex);
                            }
                            arrayList.add(new UnlockTaskInfo(str, str2));
                        }
                        UnlockTaskDaoImpl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    UnlockTaskDaoImpl.this.__db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Every run reuses the same query object, so it is released only when this
                // callable is finalized.
                obtain.release();
            }
        });
    }
}
