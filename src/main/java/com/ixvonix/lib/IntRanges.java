/*
 * Wraps Kotlin's until and step in IntProgression, whose first, last and step are plain fields.
 */
package com.ixvonix.lib;

import kotlin.ranges.RangesKt;

/** Kotlin's range builders (kotlin.ranges.RangesKt until/step) as JigsawProgressView calls them. */
public final class IntRanges {
    private IntRanges() {
    }

    /**
     * The end is excluded: until(2, 5) gives first 2 and last 4.
     */
    public static IntProgression until(int from, int to) {
        return new IntProgression(RangesKt.until(from, to));
    }

    public static IntProgression step(IntProgression progression, int step) {
        return new IntProgression(RangesKt.step(progression.range, step));
    }
}
