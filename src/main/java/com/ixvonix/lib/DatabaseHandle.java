/*
 * Closeable database handle whose OpenCallback supplies a schema version and create and upgrade
 * hooks. Execute and query calls each take an identifier, query text, an int and a result
 * callback; only the query form returns a QueryResult.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import kotlin.jvm.functions.Function1;

public interface DatabaseHandle extends Closeable {

    public interface OpenCallback {
        int getVersion();

        void onCreate(DatabaseHandle db);

        void onUpgrade(DatabaseHandle db, int oldVersion, int newVersion);
    }

    DatabaseCursor getCursor();

    void executeAsync(Integer identifier, String query, int parameters, Function1<? super ResultCallback3, UnitValue> resultCallback);

    QueryResult queryAsync(Integer identifier, String query, int parameters, Function1<? super ResultCallback3, UnitValue> resultCallback);
}
