package com.ixvonix.lib;

import java.util.Map;
import java.util.Set;

/**
 * Result of ResourceStateSource: the ids of the collected pictures and, when asked for, the daily
 * tag of each stored task (id to tag), or null.
 */
public final class ResourceSnapshot {
    public final Set<String> collectedIds;
    public final Map<String, Integer> dailyTags;

    public ResourceSnapshot(Set<String> collectedIds, Map<String, Integer> dailyTags) {
        this.collectedIds = collectedIds;
        this.dailyTags = dailyTags;
    }
}
