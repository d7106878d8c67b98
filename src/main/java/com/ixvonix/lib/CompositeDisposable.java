/*
 * Keeps a set of Disposable resources and disposes all of them at once. Membership lives in an
 * ObjectHashSet that is created on first add and guarded by synchronizing on this instance. The
 * volatile disposed flag lets calls skip the lock once disposal has happened. isSkippable adds a
 * member, isFinished takes one out without disposing it, isRetryable takes one out and disposes
 * it, and dispose empties the container and disposes every member outside the lock.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.exceptions.Exceptions;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public ObjectHashSet<Disposable> disposables;
    /**
     * Read once without the lock as a fast path and again under the lock, because another thread
     * may dispose between the two reads.
     */
    public volatile boolean disposed;

    @Override
    public boolean isSkippable(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet<Disposable> objectHashSet = this.disposables;
                    if (objectHashSet == null) {
                        objectHashSet = new ObjectHashSet<>();
                        this.disposables = objectHashSet;
                    }
                    objectHashSet.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed. The incoming resource is disposed
        // at once and false is returned, so nothing added late is left running.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean isFinished(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            ObjectHashSet<Disposable> objectHashSet = this.disposables;
            if (objectHashSet != null) {
                Object[] table = objectHashSet.table;
                int mask = objectHashSet.mask;
                // Probing starts at the spread hash masked to the table size and steps forward
                // with wraparound. It stops at a matching element or at an empty slot, and an
                // empty slot means the element is absent.
                int hash = ObjectHashSet.hash(disposable.hashCode()) & mask;
                Object obj = table[hash];
                // Linear probing through the open hash table
                while (true) {
                    if (obj == null) {
                        hash = -1;
                        break;
                    } else if (obj.equals(disposable)) {
                        break;
                    } else {
                        hash = (hash + 1) & mask;
                        obj = table[hash];
                    }
                }
                boolean found = true;
                if (hash != -1) {
                    // The slot index found above is handed to removeAndShift along with the same
                    // table and mask.
                    objectHashSet.removeAndShift(hash, table, mask);
                } else {
                    found = false;
                }
                if (found) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean isRetryable(Disposable disposable) {
        if (!isFinished(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        ObjectHashSet<Disposable> objectHashSet;
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            // The set is detached under the lock and disposed afterwards, so member dispose calls
            // run without holding this monitor.
            objectHashSet = this.disposables;
            list = null;
            this.disposables = null;
        }
        if (objectHashSet != null) {
            // Walks the raw table; the instanceof test skips empty slots.
            for (Object obj : objectHashSet.table) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        // throwIfFatal rethrows fatal errors at once. Other errors are collected
                        // so every remaining member still gets disposed.
                        Exceptions.throwIfFatal(th);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th);
                    }
                }
            }
            if (list != null) {
                // A single failure is rethrown through ErrorUtils.propagate; two or more are
                // wrapped together in one MultipleErrorsException.
                if (list.size() == 1) {
                    throw ErrorUtils.propagate((Throwable) list.get(0));
                }
                throw new MultipleErrorsException(list);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
