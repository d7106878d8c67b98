/*
 * Reads and writes module_event_info rows as ModuleEventInfo objects. Each insert runs in its own
 * transaction and replaces any row with the same id. Both reads go through one private query
 * helper. It maps columns by name and always frees the cursor and statement afterwards, so callers
 * get a plain list with no open database resources.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ModuleEventProvider over the module_event_info table: per module event,
 * its task ids and the rewards already claimed, both as comma-separated text.
 */
public final class ModuleEventProvider_Impl implements ModuleEventProvider {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ModuleEventInfo> __insertionAdapterOfModuleEventInfo;

    public ModuleEventProvider_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE makes inserting an existing event id overwrite that row's task and reward
        // lists instead of failing.
        this.__insertionAdapterOfModuleEventInfo = new EntityInsertionAdapter<ModuleEventInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `module_event_info` (`id`,`task_id_list`,`claimed_reward_list`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ModuleEventInfo value) {
                // The placeholders are bound in the column order of the INSERT above: id, then
                // task ids, then claimed rewards.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getTaskIds());
                stmt.bindString(3, value.getClaimedRewards());
            }
        };
    }

    @Override
    public long insert(final ModuleEventInfo event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in finally rolls it back.
            long _result = __insertionAdapterOfModuleEventInfo.insertAndReturnId(event);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ModuleEventInfo> getEvents() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM module_event_info", 0));
    }

    @Override
    public ModuleEventInfo getModuleEvent(final String eventId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM module_event_info WHERE id = ?", 1);
        // A null id binds SQL NULL. Since "id = NULL" matches no row, the lookup then returns
        // null.
        if (eventId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, eventId);
        }
        List<ModuleEventInfo> _list = query(_statement);
        // The result is the first matching row, or null when nothing matched.
        return _list.isEmpty() ? null : _list.get(0);
    }

    private List<ModuleEventInfo> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, so the read does not depend on column
            // order in SELECT *. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id_list");
            final int _cursorIndexOfClaimedRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed_reward_list");
            // The list is sized to the cursor's row count, so filling it never grows it.
            final List<ModuleEventInfo> _result = new ArrayList<ModuleEventInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ModuleEventInfo(_cursor.getString(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfTaskIds), _cursor.getString(_cursorIndexOfClaimedRewards)));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement from RoomSQLiteQuery.acquire is
            // released even when mapping a row throws. Neither must be used after this.
            _cursor.close();
            _statement.release();
        }
    }
}
