/*
 * Converts a map entry whose key is a CaseInsensitiveString into a Pair of that key's content
 * string and the entry's value; INSTANCE is a shared stateless instance.
 */
package com.ixvonix.lib;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import io.ktor.util.CaseInsensitiveString;

public final class EntryToPairMapper extends Lambda implements Function1 {
    public static final EntryToPairMapper INSTANCE = new EntryToPairMapper();

    public EntryToPairMapper() {
        // Declares an arity of one, matching the single argument invoke takes.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Map.Entry entry = (Map.Entry) o;
        return new Pair<>(((CaseInsensitiveString) entry.getKey()).content, entry.getValue());
    }
}
