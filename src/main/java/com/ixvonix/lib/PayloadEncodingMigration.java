/*
 * Singleton migration step that adds a payload_encoding text column to the events table; existing
 * rows get NULL, and a second run fails because SQLite rejects a duplicate column.
 */
package com.ixvonix.lib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class PayloadEncodingMigration implements ItemCatalog.Item {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override // com.ixvonix.lib.ItemCatalog.Item
    public void migrate(SQLiteDatabase db) {
        List<ItemCatalog.Item> migrations = ItemCatalog.ITEMS;
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
