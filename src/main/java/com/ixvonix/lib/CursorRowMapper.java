/*
 * Turns each remaining cursor row into a record built through a ConnectionTask.a builder and
 * returns the records in row order. Column 1 is read as a string, column 2 as an int passed
 * through pk0.b, and column 3 as Base64 text decoded to bytes.
 */
package com.ixvonix.lib;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class CursorRowMapper implements BlobDatabase.Function {
    public static final CursorRowMapper INSTANCE = new CursorRowMapper();

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        DatabaseSchema databaseSchema = BlobDatabase.f;
        ArrayList arrayList = new ArrayList();
        // Starts from the cursor's current position, so a fresh query yields every row and an
        // empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            ConnectionTask.a builder = ConnectionTask.a();
            builder.b(cursor.getString(1));
            builder.c(pk0.b(cursor.getInt(2)));
            String string = cursor.getString(3);
            dh0.b builderImpl = (dh0.b) builder;
            // Flag 0 is Base64.DEFAULT; a null column stays null instead of being decoded.
            builderImpl.b = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builderImpl.a());
        }
        return arrayList;
    }
}
