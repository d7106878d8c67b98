/*
 * Stores, reads and clears gift_info rows, each a gift id with its updated time. The insertion
 * adapter and the delete statement are built once in the constructor and reused on every call.
 * insertAll and deleteAll each run inside one transaction, and getAll copies every row of a cursor
 * into a new list.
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

import com.norsalix.art.database.entity.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of GiftInfoDao over the gift_info table.
 */
public final class GiftInfoDao_Impl implements GiftInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Gift> __insertionAdapterOfGift;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GiftInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGift = new EntityInsertionAdapter<Gift>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row that clashes with a stored key overwrite it, as the DAO's
                // REPLACE strategy asks.
                return "INSERT OR REPLACE INTO `gift_info` (`id`,`updated_time`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Gift value) {
                // Placeholders are 1-based, and a null id is bound as SQL NULL rather than passed
                // to bindString.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                stmt.bindLong(2, value.updatedTime);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM gift_info";
            }
        };
    }

    @Override
    public void insertAll(final List<Gift> gifts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGift.insert(gifts);
            // Without this mark endTransaction rolls back, so an exception on any gift leaves none
            // of the list written.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally, so the shared statement goes back for reuse even when
            // the delete fails.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Gift> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gift_info", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
            // An empty table gives an empty list, never null.
            final List<Gift> _result = new ArrayList<Gift>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new Gift(_cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfUpdatedTime)));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
