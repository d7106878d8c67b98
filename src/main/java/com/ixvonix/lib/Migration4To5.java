/*
 * Moves the database schema from version 4 to 5 by adding the _download_on_enqueue column to
 * requests. NOT NULL with DEFAULT 1 gives every existing row the value 1.
 */
package com.ixvonix.lib;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends SchemaMigration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1");
    }
}
