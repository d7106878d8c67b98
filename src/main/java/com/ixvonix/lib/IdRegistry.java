package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;

public class IdRegistry implements AdapterDelegate {

    /**
     * Static, so one set is shared process-wide. HashSet is not synchronized.
     */
    public static final Set<String> ids = new HashSet<>();
}
