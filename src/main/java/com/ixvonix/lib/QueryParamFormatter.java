/*
 * Kotlin lambda that turns one key/value pair into a query-string piece, URL-encoding the key and
 * the value only when the options ask for it. For example, ("page", 2) becomes "page=2", and
 * ("flag", null) becomes just "flag" with no equals sign.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class QueryParamFormatter extends Lambda implements Function1 {
    public final QueryOptions options;

    @Override
    public Object invoke(Object o) {
        KeyValuePair pair = (KeyValuePair) o;
        String key = (String) pair.first;
        if (this.options.encodeKeys) {
            key = UrlEncodingTables.encode((String) pair.first, true);
        }
        Object component2 = pair.second;
        if (component2 != null) {
            String value = String.valueOf(component2);
            if (this.options.encodeValues) {
                List<Byte> unreservedBytes = UrlEncodingTables.unreservedBytes;
                value = UrlEncodingTables.encode(value, true);
            }
            return key + '=' + value;
        }
        return key;
    }

    public QueryParamFormatter(QueryOptions queryOptions) {
        super(1);
        this.options = queryOptions;
    }
}
