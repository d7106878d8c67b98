/*
 * Iterates an int progression from a first value to a last value by a fixed step, for either
 * direction.
 */
package com.ixvonix.lib;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasNextFlag;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;

        // If the range is empty, next is set to end, so the first nextInt call throws. Example:
        // first=5, last=1, step=1 gives no elements.
        boolean hasNext = step > 0 ? first <= last : first >= last;
        this.hasNextFlag = hasNext;
        this.next = hasNext ? first : end;
    }

    @Override
    public boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Example: first=1, last=7, step=3 yields 1, 4 and 7. On 7 the value equals end, so the
        // flag is cleared instead of stepping.
        if (value == end) {
            if (!hasNextFlag) {
                throw new NoSuchElementException();
            }
            hasNextFlag = false;
        } else {
            next += step;
        }
        return value;
    }
}
