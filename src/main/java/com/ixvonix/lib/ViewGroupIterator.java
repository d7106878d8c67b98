/*
 * Walks a ViewGroup's children in index order. hasNext reads the live child count each time, so
 * added and removed children are followed.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator implementation backed by a {@link ViewGroup}.
 *
 */
public final class ViewGroupIterator implements Iterator, KMappedMarker {
    public int index;
    public final ViewGroup group;

    public ViewGroupIterator(ViewGroup group) {
        this.group = group;
    }

    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public Object next() {
        View next = group.getChildAt(index++);
        if (next != null) {
            return next;
        }
        // getChildAt returns null past the last child, which is reported as an
        // IndexOutOfBoundsException.
        throw new IndexOutOfBoundsException();
    }

    public void remove() {
        // Removes the child that next last returned and steps the index back, so the following
        // child is not skipped.
        group.removeViewAt(--index);
    }
}
