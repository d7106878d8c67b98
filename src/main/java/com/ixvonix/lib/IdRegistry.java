package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;
import com.airbnb.lottie.LottieLogger;

public class IdRegistry implements LottieLogger {

    /**
     * Static, so one set is shared process-wide. HashSet is not synchronized.
     */
    public static final Set<String> ids = new HashSet<>();
}
