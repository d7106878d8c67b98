/*
 * Callable that begins a transaction on the captured database and returns null. It does not end or
 * commit the transaction itself.
 */
package com.ixvonix.lib;

import android.database.sqlite.SQLiteDatabase;

public final class TransactionCallable implements BlobDatabase.Callable {
  public final SQLiteDatabase database;

  @Override
  public Object call() {
    SQLiteDatabase db = database;
    DatabaseSchema databaseSchema = BlobDatabase.schema;
    db.beginTransaction();
    return null;
  }

  public TransactionCallable(final SQLiteDatabase database) {
    this.database = database;
  }
}
