package com.ixvonix.lib;

public final class DecisionSentinel {

    /**
     * Unique marker meaning no decision has been made. Compare it by reference.
     */
    public static final Object NO_DECISION = new SentinelValue("NO_DECISION");
}
