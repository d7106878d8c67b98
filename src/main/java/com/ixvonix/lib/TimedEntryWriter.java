/*
 * Binds an entry, a key and a timestamp into statement slots 1, 2 and 3, encoding both strings
 * first.
 */
package com.ixvonix.lib;

public class TimedEntryWriter implements EntryStore.StatementBinder {
    public final String entry;
    public final String key;
    public final long timeStamp;

    public TimedEntryWriter(EntryStore store, String key, String entry, long timeStamp) {
        this.key = key;
        this.entry = entry;
        this.timeStamp = timeStamp;
    }

    @Override
    public void bind(BindableStatement statement) throws Exception {
        // Slot 1 takes the entry and slot 2 the key, the reverse of the constructor's
        // key-then-entry argument order.
        statement.bindValue(1, ValueEncoder.encode(this.entry));
        statement.bindValue(2, ValueEncoder.encode(this.key));
        statement.bindLong(3, this.timeStamp);
    }
}
