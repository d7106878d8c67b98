package com.ixvonix.lib;

/**
 * Named marker values, each a single shared static instance.
 */
public final class TaskSentinels {
    public static final SentinelValue removedTask = new SentinelValue("REMOVED_TASK");
    public static final SentinelValue closedEmpty = new SentinelValue("CLOSED_EMPTY");
}
