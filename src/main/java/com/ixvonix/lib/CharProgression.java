/*
 * Describes a character sequence running from start in fixed steps. It stores its last element
 * snapped to a value the step actually reaches and is iterated by a CharRangeIterator.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.internal.ProgressionUtilKt;

public class CharProgression implements Iterable<Character>, KMappedMarker {
    public final char start;
    public final char endInclusive;
    public final int step;

    public CharProgression(char start, char endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.start = start;
            // For example, start 'a', end 'e' and step 3 give last element 'd', since 'a' + 3 =
            // 'd' and one more step would pass 'e'.
            this.endInclusive = (char) ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
            this.step = step;
        }
    }

    @Override
    public Iterator iterator() {
        return new CharRangeIterator(this.start, this.endInclusive, this.step);
    }
}
