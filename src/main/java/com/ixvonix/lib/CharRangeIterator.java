package com.ixvonix.lib;

import java.util.NoSuchElementException;
import kotlin.collections.CharIterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * An iterator over a sequence of values of type [Char] with a step.
 *
 * @property step the number by which the value is incremented on each step.
 */
public final class CharRangeIterator extends  CharIterator {
    public final int end;
    public int next;
    public final int step;
    public boolean hasNext;

    /**
     * Creates an iterator for the range from [first] to [last] with the given step.
     *
     * @param first the first value of the progression.
     * @param last  the last value of the progression.
     * @param step  the step of the progression.
     */
    public CharRangeIterator(char first, char last, int step) {
        this.step = step;
        this.end = last;
        // Empty when stepping up from above last or down from below it, e.g. 'c' to 'a' with step
        // 1.
        boolean notEmpty = true;
        if (step > 0) {
            if (Intrinsics.compare(first, last) > 0) {
                notEmpty = false;
            }
        } else if (Intrinsics.compare(first, last) < 0) {
            notEmpty = false;
        }

        this.hasNext = notEmpty;
        // An empty range parks next at last, so the first nextChar call throws.
        this.next = !this.hasNext ? (int)last : (int)first;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public char nextChar() {
        int value = this.next;
        // Ends only when next equals end exactly, so last must be reachable from first in whole
        // steps, e.g. 'a' to 'e' with step 2 gives a, c, e.
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            // The last element is returned without advancing; next stays at end, so a further call
            // throws.
            this.hasNext = false;
        } else {
            this.next += step;
        }

        return (char)value;
    }
}
