/*
 * A single shared Sequence with no elements; every iterator() call returns the same empty iterator
 * instance.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements Sequence {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
