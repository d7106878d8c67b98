/*
 * Stores and reads AchievementInfo rows in the achievement_info table through Room. The insertion
 * adapter turns one entity into an INSERT OR REPLACE statement, and both insert methods hand it
 * entities inside a transaction on the shared RoomDatabase. getAllAchievements also reads inside a
 * transaction and rebuilds each row into a new AchievementInfo. The columns used in the read match
 * the three columns bound on insert.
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

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.ArrayList;
import java.util.List;

public final class AchievementDao implements AchievementInfoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AchievementInfo> insertionAdapter;

    public AchievementDao(RoomDatabase database) {
        this.database = database;
        // Bind indexes follow the placeholder order in createQuery: 1 is id, 2 is the data set, 3
        // is the collect level. Under SQLite's OR REPLACE, a row that breaks a uniqueness
        // constraint replaces the existing row instead of failing.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                AchievementInfo info = (AchievementInfo) value;
                statement.bindLong(1, info.id);
                String achieveDataSet = info.achieveAchieveDataSet;
                // A null data set is bound as SQL NULL rather than passed to bindString, so the
                // column keeps an explicit NULL.
                if (achieveDataSet == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, achieveDataSet);
                }
                statement.bindLong(3, info.collectLevel);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `achievement_info` (`id`,`achieve_achieve_data_set`,`collect_level`) VALUES (?,?,?)";
            }
        };
        // The delete statement is created but its instance is not kept.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM achievement_info";
            }
        };
    }

    @Override
    public void insertAll(List<AchievementInfo> achievementInfos) {
        // The transaction covers the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(achievementInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertAchievement(AchievementInfo achievement) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long insertAndReturnId;
        try {
            // The row id reported by the adapter is kept in a local and returned only after the
            // transaction has ended.
            insertAndReturnId = insertionAdapter.insertAndReturnId(achievement);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return insertAndReturnId;
    }

    @Override
    public List<AchievementInfo> getAllAchievements() {
        // The query takes 0 bind arguments. It is released in the inner finally, together with the
        // cursor, whether or not reading succeeds.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n" +
                "        SELECT *\n" +
                "        FROM achievement_info\n" +
                "        ", 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        ArrayList<AchievementInfo> list;
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int dataSetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "achieve_achieve_data_set");
                int collectLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collect_level");
                // The list is presized to the cursor's row count. An empty table gives an empty
                // list, never null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    // The NULL check mirrors the nullable bind on insert, so a stored NULL comes
                    // back as a null data set.
                    String dataSet = cursor.isNull(dataSetIndex) ? null : cursor.getString(dataSetIndex);
                    int collectLevel = cursor.getInt(collectLevelIndex);
                    list.add(new AchievementInfo(id, dataSet, collectLevel));
                }
                // This line is reached only if every column was found and every row was read. A
                // missing column throws from getColumnIndexOrThrow, and the transaction then ends
                // unmarked.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }
}
