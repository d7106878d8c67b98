/*
 * Array-backed binary min-heap of scheduled tasks, ordered by their compareTo. Each node records
 * the heap it belongs to and its array slot, and swap keeps those slots current, which lets
 * removeAt take a node out of the middle in logarithmic time. add appends and sifts up; removeAt
 * fills the gap with the last node and sifts it up or down; poll removes the root under the heap's
 * lock.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import kotlinx.coroutines.internal.ThreadSafeHeapNode;
import kotlin.jvm.internal.Intrinsics;

public class PriorityHeap<T extends ThreadSafeHeapNode & Comparable<? super T>> {
    /**
     * Slot i has children at 2i+1 and 2i+2 and parent (i-1)/2; slots at or beyond size are null.
     * Allocated on first add.
     */
    public T[] elements;

    private volatile int size = 0;

    public final void add(T node) {
        // Every added node must be an EventLoopBase.ScheduledTask; any other type fails this cast.
        EventLoopBase.ScheduledTask task = (EventLoopBase.ScheduledTask) node;
        task.setHeap(this);
        T[] nodes = this.elements;
        if (nodes == null) {
            // First add allocates four slots.
            nodes = (T[]) new ThreadSafeHeapNode[4];
            this.elements = nodes;
        } else if (this.size >= nodes.length) {
            // A full array doubles, e.g. the fifth add grows 4 slots to 8.
            Object[] copyOf = Arrays.copyOf(nodes, this.size * 2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            nodes = (T[]) ((ThreadSafeHeapNode[]) copyOf);
            this.elements = nodes;
        }
        int i = this.size;
        this.size = i + 1;
        nodes[i] = node;
        task.index = i;
        // Restores order from the new leaf upward.
        siftUp(i);
    }

    public final T peek() {
        T[] nodes = this.elements;
        if (nodes == null) {
            return null;
        }
        // Root is the smallest node; when empty this slot is null because removal clears vacated
        // slots, so peek returns null.
        return nodes[0];
    }

    public final T removeAt(int i) {
        T[] nodes = this.elements;
        Intrinsics.checkNotNull(nodes);
        this.size--;
        // Removing any node but the last: the last node moves into slot i and is then moved
        // whichever way restores order.
        if (i < this.size) {
            swap(i, this.size);
            int parent = (i - 1) / 2;
            // If the moved node is smaller than its parent it can only need to go up; e.g.
            // removing slot 4 of 6 moves slot 5 there and compares it with slot 1.
            if (i > 0) {
                T node = nodes[i];
                Intrinsics.checkNotNull(node);
                Comparable comparable = (Comparable) node;
                T parentNode = nodes[parent];
                Intrinsics.checkNotNull(parentNode);
                if (comparable.compareTo(parentNode) < 0) {
                    swap(i, parent);
                    siftUp(parent);
                    // After swap(i, this.size) the removed node sits in the old last slot, so it
                    // is read from there.
                    T removed = nodes[this.size];
                    Intrinsics.checkNotNull(removed);
                    removed.setHeap(null);
                    removed.setIndex(-1);
                    nodes[this.size] = null;
                    return removed;
                }
            }
            // Otherwise sift down, swapping with the smaller child while that child is smaller.
            while (true) {
                int child = (i * 2) + 1;
                if (child >= this.size) {
                    break;
                }
                T[] current = this.elements;
                Intrinsics.checkNotNull(current);
                int right = child + 1;
                if (right < this.size) {
                    T rightNode = current[right];
                    Intrinsics.checkNotNull(rightNode);
                    Comparable rightComparable = (Comparable) rightNode;
                    T leftNode = current[child];
                    Intrinsics.checkNotNull(leftNode);
                    if (rightComparable.compareTo(leftNode) < 0) {
                        child = right;
                    }
                }
                T node = current[i];
                Intrinsics.checkNotNull(node);
                Comparable nodeComparable = (Comparable) node;
                T childNode = current[child];
                Intrinsics.checkNotNull(childNode);
                if (nodeComparable.compareTo(childNode) <= 0) {
                    break;
                }
                swap(i, child);
                i = child;
            }
        }
        T removed = nodes[this.size];
        Intrinsics.checkNotNull(removed);
        // Detach the removed node: a null heap and index -1 mark it as no longer queued.
        removed.setHeap(null);
        removed.setIndex(-1);
        nodes[this.size] = null;
        return removed;
    }

    public final T poll() {
        T node;
        synchronized (this) {
            // Size test and removal happen under one lock so two polls cannot interleave between
            // them.
            node = this.size > 0 ? removeAt(0) : null;
        }
        return node;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            T[] nodes = this.elements;
            Intrinsics.checkNotNull(nodes);
            int parent = (i - 1) / 2;
            T parentNode = nodes[parent];
            Intrinsics.checkNotNull(parentNode);
            Comparable comparable = (Comparable) parentNode;
            T node = nodes[i];
            Intrinsics.checkNotNull(node);
            // Stops once the parent is not greater; ties keep their current order.
            if (comparable.compareTo(node) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    public final void swap(int i, int i2) {
        T[] nodes = this.elements;
        Intrinsics.checkNotNull(nodes);
        T second = nodes[i2];
        Intrinsics.checkNotNull(second);
        T first = nodes[i];
        Intrinsics.checkNotNull(first);
        nodes[i] = second;
        nodes[i2] = first;
        // Indices change together with the array so each node's stored index matches its slot.
        second.setIndex(i);
        first.setIndex(i2);
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }
}
