/*
 * A header set with no entries: every lookup returns null, and entries and names both return
 * Kotlin's shared empty set. forEach is delegated to HeaderUtils with this instance, and EMPTY is
 * a single shared instance.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import java.util.Set;
import io.ktor.http.Headers;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyHeaders implements Headers {

    public static final EmptyHeaders EMPTY = new EmptyHeaders();

    @Override
    public boolean isCaseInsensitive() {
        return true;
    }

    @Override
    public Set<Map.Entry<String, List<String>>> entries() {
        return EmptySet.INSTANCE;
    }

    @Override
    public void forEach(TwoArgFunction<? super String, ? super List<String>, Unit> twoArgFunction) {
        HeaderUtils.forEach(this, twoArgFunction);
    }

    /**
     * Rejects a null name, then returns null whatever name is asked for.
     */
    @Override
    public String get(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        getValues(str);
        return null;
    }

    public List<String> getValues(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return null;
    }

    @Override
    public Set<String> names() {
        return EmptySet.INSTANCE;
    }

    /**
     * Prints as "Headers " followed by the empty set's text, "[]".
     */
    @Override
    public String toString() {
        return Intrinsics.stringPlus("Headers ", EmptySet.INSTANCE);
    }

}
