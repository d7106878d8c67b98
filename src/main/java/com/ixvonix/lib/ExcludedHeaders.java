/*
 * Holds a fixed set of four HTTP header names, both as an array and as a list view backed by that
 * array.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class ExcludedHeaders {

    /**
     * This is always null, and the members are reached statically.
     */
    public static final ExcludedHeaders instance = null;

    public static final String[] HEADER_NAMES = {"Content-Length", "Content-Type",
        "Transfer-Encoding", "Upgrade"};

    public static final List<String> HEADER_NAME_LIST = ArraysKt.asList(HEADER_NAMES);

}
