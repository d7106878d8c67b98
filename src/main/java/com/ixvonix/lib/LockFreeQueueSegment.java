/*
 * A bounded, array-backed segment of a lock-free FIFO queue. All of its position state is packed
 * into one long that is changed by compare-and-set. addLast advances the tail and
 * removeFirstOrNull the head. next() freezes the segment and copies its live elements into a
 * segment twice as large, linked once through _next. Once frozen, removeFirstOrNull returns
 * REMOVED and addLast returns 1. close() sets a closed flag, after which addLast returns 2.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.Symbol;

public final class LockFreeQueueSegment<E> {
    public static final Companion INSTANCE_PLACEHOLDER = new Companion(null);
    public static final Symbol REMOVED = new Symbol("REMOVE_FROZEN");
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueSegment.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueueSegment.class, "_state");
    public final int capacity;
    public final boolean singleProducer;
    /**
     * Indexes wrap by index & mask, which only works when capacity is a power of two.
     */
    public final int mask;
    private volatile Object _next = null;
    /**
     * Bits 0–29 hold the head index, bits 30–59 the tail index, bit 60 the frozen flag and bit 61
     * the closed flag. Both indexes count modulo 2^30.
     */
    private volatile long _state = 0;
    public AtomicReferenceArray array;

    public LockFreeQueueSegment(int capacity, boolean singleProducer) {
        this.capacity = capacity;
        this.singleProducer = singleProducer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray(capacity);
        // Capacity must be a power of two no larger than 2^30. For example, 8 gives mask 7 and 8 &
        // 7 == 0, while 6 gives mask 5 and 6 & 5 == 4, which fails the check.
        if (!(this.mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!((this.capacity & this.mask) == 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Stands in a copied segment for a slot whose tail was claimed but not yet written. It records
     * the index so the late writer in addLast can find it and replace it.
     */
    public static final class IndexMarker {
        public final int index;

        public IndexMarker(int index) {
            this.index = index;
        }
    }

    public static final class Companion {
        public Companion(NoOp noOp) {
        }
    }

    public final LockFreeQueueSegment<E> next() {
        long state;
        // Freeze this segment before copying its contents
        while (true) {
            long current = this._state;
            // Sets the frozen bit once by CAS, or reuses the state as found if another thread
            // already set it. From then on every CAS from an older state fails, so head and tail
            // stay fixed for the copy.
            if ((1152921504606846976L & current) == 0) {
                state = 1152921504606846976L | current;
                if (STATE_UPDATER.compareAndSet(this, current, state)) {
                    break;
                }
            } else {
                state = current;
                break;
            }
        }
        // Several threads may build copies. Only the first CAS on _next wins, and every caller
        // returns that winner.
        while (true) {
            LockFreeQueueSegment<E> next = (LockFreeQueueSegment<E>) this._next;
            if (next != null) {
                return next;
            }
            AtomicReferenceFieldUpdater nextUpdater = NEXT_UPDATER;
            // The copy keeps the same head and tail numbers but has a mask one bit wider. For
            // example, index 9 sits in slot 1 at capacity 8 and in slot 9 at capacity 16.
            LockFreeQueueSegment<E> copy = new LockFreeQueueSegment<>(this.capacity * 2, this.singleProducer);
            int index = (int) ((1073741823 & state) >> 0);
            int tail = (int) ((1152921503533105152L & state) >> 30);
            while (true) {
                int currentMask = this.mask;
                if ((currentMask & index) == (currentMask & tail)) {
                    break;
                }
                Object element = this.array.get(this.mask & index);
                // A null slot means a producer claimed it but has not stored its element yet. The
                // marker lets that producer finish the store in the copy.
                if (element == null) {
                    element = new IndexMarker(index);
                }
                copy.array.set(copy.mask & index, element);
                index++;
            }
            // The copy inherits head, tail and the closed flag, but not the frozen flag.
            copy._state = -1152921504606846977L & state;
            nextUpdater.compareAndSet(this, null, copy);
        }
    }

    /**
     * Returns 0 when the element is added, 1 when the segment is full or frozen, and 2 when it is
     * closed.
     */
    public final int addLast(E element) {
        while (true) {
            long state = this._state;
            if ((state & 3458764513820540928L) != 0) {
                return (2305843009213693952L & state) != 0 ? 2 : 1;
            }
            int head = (int) ((1073741823 & state) >> 0);
            int mask = this.mask;
            int tail = (int) ((1152921503533105152L & state) >> 30);
            // Fullness is declared one slot early. With capacity 8, head 0 and tail 6, (6 + 2) & 7
            // == 0, so at most capacity - 2 elements are held.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }
            // With several producers, a non-null slot at the tail still holds an element whose
            // head has advanced but whose slot has not yet been cleared, so the tail is not
            // claimed.
            if (this.singleProducer || this.array.get(mask & tail) == null) {
                long newTail = 1073741823 & ((long) (tail + 1));
                // The tail is claimed first and the element stored after. This is why readers can
                // briefly see a null slot between head and tail.
                if (STATE_UPDATER.compareAndSet(this, state, (state & -1152921503533105153L) | (newTail << 30))) {
                    this.array.set(this.mask & tail, element);
                    LockFreeQueueSegment segment = this;
                    // If a freeze happened between the claim and the store, later segments may
                    // hold an IndexMarker for this tail. The element is written into each one
                    // whose slot still holds the matching marker, stopping at the first that does
                    // not.
                    while ((segment._state & 1152921504606846976L) != 0) {
                        segment = segment.next();
                        Object current = segment.array.get(segment.mask & tail);
                        if ((current instanceof IndexMarker) && ((IndexMarker) current).index == tail) {
                            segment.array.set(segment.mask & tail, element);
                        } else {
                            segment = null;
                        }
                        if (segment == null) {
                            break;
                        }
                    }
                    return 0;
                }
            } else if (this.capacity < 1024 || (tail - head & 1073741823) > this.capacity >> 1) {
                return 1;
            }
        }
    }

    /**
     * Returns true once the closed flag is set, including when it was already set. Returns false,
     * without changing anything, if the segment is frozen.
     */
    public final boolean close() {
        while (true) {
            long state = this._state;
            if ((2305843009213693952L & state) != 0) {
                return true;
            }
            if ((state & 1152921504606846976L) != 0) {
                return false;
            }
            if (STATE_UPDATER.compareAndSet(this, state, 2305843009213693952L | state)) {
                return true;
            }
        }
    }

    public final int size() {
        long state = this._state;
        // Masking the difference handles wrap-around. For example, head 1073741822 and tail 2 give
        // (2 - 1073741822) & 1073741823 == 4.
        return 1073741823 & (((int) ((state & 1152921503533105152L) >> 30)) - ((int) ((state & 1073741823) >> 0)));
    }

    public final boolean isEmpty() {
        long state = this._state;
        return ((int) ((state & 1073741823) >> 0)) == ((int) ((state & 1152921503533105152L) >> 30));
    }

    /**
     * Returns REMOVED when frozen, null when empty or when the head element is not yet readable,
     * and otherwise the removed element.
     */
    public final Object removeFirstOrNull() {
        while (true) {
            long state = this._state;
            if ((state & 1152921504606846976L) != 0) {
                return REMOVED;
            }
            int head = (int) ((state & 1073741823) >> 0);
            int mask = this.mask;
            int tail = (int) ((1152921503533105152L & state) >> 30);
            if ((tail & mask) == (mask & head)) {
                return null;
            }
            Object element = this.array.get(this.mask & head);
            // A null head slot is a claimed but unwritten element. With one producer this reports
            // empty; with several, the loop retries.
            if (element == null) {
                if (this.singleProducer) {
                    return null;
                }
            } else if (element instanceof IndexMarker) {
                return null;
            } else {
                long newHead = (((long) (head + 1)) & 1073741823) << 0;
                // The head advances before the slot is cleared. Until the clear, a multi-producer
                // addLast treats that slot as occupied.
                if (STATE_UPDATER.compareAndSet(this, state, (state & -1073741824L) | newHead)) {
                    this.array.set(this.mask & head, null);
                    return element;
                } else if (this.singleProducer) {
                    LockFreeQueueSegment segment = this;
                    while (true) {
                        long segmentState = segment._state;
                        int segmentHead = (int) ((segmentState & 1073741823) >> 0);
                        if ((segmentState & 1152921504606846976L) != 0) {
                            segment = segment.next();
                        } else if (STATE_UPDATER.compareAndSet(segment, segmentState, (segmentState & -1073741824L) | newHead)) {
                            segment.array.set(segment.mask & segmentHead, null);
                            segment = null;
                        }
                        if (segment == null) {
                            return element;
                        }
                    }
                }
            }
        }
    }
}
