/*
 * Turns the rows of an events query into PersistedEventRecord objects and appends them to the
 * given list. Each row's name, event time, uptime, optional code and payload go into an
 * EventRecordImpl builder. The payload comes either inline from the row or, when it is not inline,
 * from a second query on event_payloads whose cursor PayloadBytesReader reads. apply always
 * returns null; its result is the filled list.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

public final class EventCursorMapper implements BlobDatabase.Function {
    public final BlobDatabase database;
    public final List events;
    public final ConnectionTask tracker;

    public EventCursorMapper(BlobDatabase blobDatabase, List list, ConnectionTask connectionTask) {
        this.database = blobDatabase;
        this.events = list;
        this.tracker = connectionTask;
    }

    @Override // com.ixvonix.lib.BlobDatabase.Function
    public Object apply(Object obj) {
        BlobDatabase database = this.database;
        List events = this.events;
        ConnectionTask tracker = this.tracker;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding defaultEncoding = BlobDatabase.DEFAULT_ENCODING;
        // Reads forward from the cursor's current position, adding one record per row; an empty
        // cursor leaves the list unchanged.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // column 7 tells whether the payload is stored inline in column 5
            int inlinePayload = cursor.getInt(7) != 0 ? 1 : 0;
            EventRecordImpl.Builder builder = new EventRecordImpl.Builder();
            // Each row gets its own new metadata map, so no two records share one.
            builder.metadata = new HashMap<>();
            builder.setName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inlinePayload != 0) {
                String string;
                // A null encoding name in column 4 falls back to BlobDatabase.DEFAULT_ENCODING,
                // and the same rule applies to the separate-rows branch.
                builder.setPayload(new EventPayload((string = cursor.getString(4)) == null ? BlobDatabase.DEFAULT_ENCODING : new PayloadEncoding(string), cursor.getBlob(5)));
            } else {
                // the payload is kept in separate rows, read in sequence order
                String string;
                // The event id is passed as a bind argument, and the query's cursor is handed to
                // withCursor together with PayloadBytesReader to produce the byte array.
                builder.setPayload(new EventPayload((string = cursor.getString(4)) == null ? BlobDatabase.DEFAULT_ENCODING : new PayloadEncoding(string),
                        (byte[]) BlobDatabase.withCursor(database.getDatabase()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)},
                        null, null, "sequence_num"), PayloadBytesReader.INSTANCE)));
            }
            // The code is set only when column 6 is non-null; otherwise the builder's default is
            // kept.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            EventRecord record = builder.build();
            // Each record is wrapped with its row id and the shared tracker.
            events.add(new PersistedEventRecord(eventId, tracker, record));
        }
        return null;
    }
}
