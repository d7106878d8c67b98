/*
 * Error-mapping function that never returns a value. apply always throws a NetworkException
 * reporting a timeout while opening the database, with the incoming throwable kept as the cause so
 * the original failure stays visible.
 */
package com.ixvonix.lib;

public final class TimeoutErrorMapper implements BlobDatabase.Function {
    public static final TimeoutErrorMapper INSTANCE = new TimeoutErrorMapper();

    @Override
    public Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        DatabaseSchema databaseSchema = BlobDatabase.DEFAULT_SCHEMA;
        throw new NetworkException("Timed out while trying to open db.", th);
    }
}
