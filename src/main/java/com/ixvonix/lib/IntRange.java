/*
 * Closed integer range with step 1. Its emptiness, equality, hash and text all follow its first
 * and last values.
 */
package com.ixvonix.lib;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange NULL_RANGE = null;
    /**
     * Any range whose first value is greater than its last is empty, and 1..0 is the canonical
     * one.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, (int) 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal to each other, so 5..2 equals 1..0. To match, hashCode
            // returns -1 for every empty range.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) obj;
            if (getFirst() == intRange.getFirst() && getLast() == intRange.getLast()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // Empty ranges print their bounds too, for example 1..0.
        return getFirst() + ".." + getLast();
    }
}
