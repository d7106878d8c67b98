/*
 * Stores purchase rows in the iab_info table of a RoomDatabase, with columns sku_id,
 * purchase_token, auto_renewing and purchase_state. The constructor builds one insertion adapter
 * and two reusable delete statements. insert, deleteBySku and deleteAll each run in a transaction
 * that is marked successful only after the statement returns and is ended in finally, so an
 * exception rolls the change back. getAll returns LiveData that reruns the full-table query
 * whenever the invalidation tracker reports iab_info changed. getAllNow runs the same query once
 * on the calling thread.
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

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IabInfoDaoImpl implements IabInfoDao {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<IabInfo> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement deleteBySkuStatement;

  public IabInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<IabInfo>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing one on a unique key replace
        // it instead of failing; the four placeholders follow the column order used by bind.
        return "INSERT OR REPLACE INTO `iab_info` (`sku_id`,`purchase_token`,`auto_renewing`,`purchase_state`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IabInfo value) {
        // Bind indexes are 1-based; null strings are bound as SQL NULL rather than passed to
        // bindString.
        if (value.skuId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.skuId);
        }
        if (value.purchaseToken == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.purchaseToken);
        }
        // The int fields are bound through bindLong, widening without loss.
        statement.bindLong(3, value.autoRenewing);
        statement.bindLong(4, value.purchaseState);
      }
    };
    // Shared statements are compiled once and lent out by acquire; every acquire below is paired
    // with a release in finally.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM iab_info";
        return _query;
      }
    };
    this.deleteBySkuStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM iab_info WHERE sku_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final IabInfo iabInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = insertionAdapter.insertAndReturnId(iabInfo);
      // Without this call endTransaction rolls the insert back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteBySku(final String skuId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteBySkuStatement.acquire();
    int _argIndex = 1;
    // skuId fills the single placeholder in the DELETE statement.
    _stmt.bindString(_argIndex, skuId);
    database.beginTransaction();
    try {
      // The result is the number of rows deleted, 0 when no row has that sku.
      int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Release follows endTransaction, and both run even when the delete throws.
      deleteBySkuStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<IabInfo>> getAll() {
    final String _sql = "SELECT * FROM iab_info";
    // The query takes no arguments, so it is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time iab_info is invalidated while the LiveData is observed; the
    // true argument asks for it to run in a transaction, which the callable also opens itself.
    return database.getInvalidationTracker().createLiveData(new String[]{"iab_info"}, true, new Callable<List<IabInfo>>() {
      @Override
      public List<IabInfo> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Column indexes are resolved by name once per run and throw if a column is missing
            // from the result.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
            final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
            final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_state");
            // The list is sized to the row count; an empty table yields an empty list, not null.
            final List<IabInfo> _result = new ArrayList<IabInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final IabInfo _item;
              final String _tmpSkuId;
              if (_cursor.isNull(_cursorIndexOfSkuId)) {
                _tmpSkuId = null;
              } else {
                _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
              }
              final String _tmpPurchaseToken;
              if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                _tmpPurchaseToken = null;
              } else {
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
              }
              final int _tmpAutoRenewing;
              _tmpAutoRenewing = _cursor.getInt(_cursorIndexOfAutoRenewing);
              final int _tmpPurchaseState;
              _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
              _item = new IabInfo(_tmpSkuId,_tmpPurchaseToken,_tmpAutoRenewing,_tmpPurchaseState);
              _result.add(_item);
            }
            // The read-only transaction is still marked successful so endTransaction commits
            // rather than rolls back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query object is shared by every rerun of the callable, so it goes back to the pool
      // only when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<IabInfo> getAllNow() {
    final String _sql = "SELECT * FROM iab_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
        final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
        final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
        final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_state");
        final List<IabInfo> _result = new ArrayList<IabInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final IabInfo _item;
          final String _tmpSkuId;
          if (_cursor.isNull(_cursorIndexOfSkuId)) {
            _tmpSkuId = null;
          } else {
            _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
          }
          final String _tmpPurchaseToken;
          if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
            _tmpPurchaseToken = null;
          } else {
            _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
          }
          final int _tmpAutoRenewing;
          _tmpAutoRenewing = _cursor.getInt(_cursorIndexOfAutoRenewing);
          final int _tmpPurchaseState;
          _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
          _item = new IabInfo(_tmpSkuId,_tmpPurchaseToken,_tmpAutoRenewing,_tmpPurchaseState);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Here the query runs once, so it is released right after the cursor closes.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }
}
