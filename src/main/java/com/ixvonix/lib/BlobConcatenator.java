/*
 * Turns a cursor into one byte array by joining the blob in column 0 of every row, in row order.
 * It implements `BlobDatabase.Function`, so it can be passed where a cursor-to-value mapping is
 * expected.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import java.util.ArrayList;

public final class BlobConcatenator
implements BlobDatabase.Function<Cursor, byte[] > {
    public static final BlobConcatenator INSTANCE = new BlobConcatenator();

    public BlobConcatenator() {
    }

    @Override
    public byte[] apply(Cursor cursor) {
        Object schema = BlobDatabase.schema;
        ArrayList arrayList = new ArrayList();
        int n = 0;
        // The first pass keeps the chunks and sums their lengths; the second pass copies them. For
        // example, chunks of 3 and 5 bytes give an 8-byte result with the second chunk at offset
        // 3. An empty cursor gives a zero-length array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            n += blob.length;
        }
        int offset = 0;
        byte[] result = new byte[n];
        n = 0;
        while (n < arrayList.size()) {
            byte[] chunk = (byte[])arrayList.get(n);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
            ++n;
        }
        return result;
    }
}
