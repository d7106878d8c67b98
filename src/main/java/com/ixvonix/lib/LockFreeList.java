/*
 * A queue front built from chained LockFreeQueueSegment objects, with the current segment held in
 * a volatile field. Adding and removing work on the current segment. When it signals that it is
 * exhausted, the list tries a compare-and-set to segment.next() and retries. If another thread
 * already moved the field, the failed compare-and-set is harmless, because the loop re-reads _cur.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeList<E> {
    /**
     * The field updater allows atomic compare-and-set on _cur without wrapping it in a separate
     * atomic object.
     */
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeList.class, Object.class, "_cur");
    private volatile Object _cur;
    public final int size() {
        return ((LockFreeQueueSegment) _cur).size();
    }
    public LockFreeList(boolean singleProducer) {
        _cur = new LockFreeQueueSegment(8, singleProducer);
    }

    public final void close() {
        while (true) {
            LockFreeQueueSegment segment = (LockFreeQueueSegment) _cur;
            if (segment.close()) return;
            UPDATER.compareAndSet(this, segment, segment.next());
        }
    }

    public final boolean add(E element) {
        while (true) {
            LockFreeQueueSegment segment = (LockFreeQueueSegment) _cur;
            switch(segment.addLast(element)) {
                // Result 0 means the element was stored. Result 1 moves on to the next segment and
                // retries. Result 2 rejects the element, returning false.
                case 0:
                    return true;
                case 1:
                    UPDATER.compareAndSet(this, segment, segment.next());
                    break;
                case 2:
                    return false;
            }
        }
    }

    public final E removeFirst() {
        while (true) {
            LockFreeQueueSegment segment = (LockFreeQueueSegment) _cur;
            Object o = segment.removeFirstOrNull();
            // Any result other than the REMOVED marker, including null, is returned as is. REMOVED
            // means this segment is finished and the next one should be tried.
            if (o != LockFreeQueueSegment.REMOVED) {
                return (E) o;
            }
            UPDATER.compareAndSet(this, segment, segment.next());
        }
    }
}
