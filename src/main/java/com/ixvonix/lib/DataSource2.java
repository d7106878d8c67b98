/*
 * Base for a paged data source that can be marked invalid once and tells registered listeners when
 * that happens. LoadCallbackHelper wraps a page load callback so its result is delivered exactly
 * once. Delivery happens on a given executor or, without one, on the calling thread. The helper
 * can also report Page.INVALID_RESULT when its source has been invalidated.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource2<Key, Value> {
    public AtomicBoolean invalidated = new AtomicBoolean(false);
    /**
     * A copy-on-write list, so invalidate iterates a snapshot and listeners may add or remove
     * callbacks while being notified.
     */
    public CopyOnWriteArrayList<InvalidatedCallback> invalidateCallbacks = new CopyOnWriteArrayList<>();

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    public static abstract class DataSourceFactory<Key, Value> {
        public abstract DataSource2<Key, Value> create();
    }

    public abstract boolean isContiguous();

    public void addInvalidatedCallback(InvalidatedCallback invalidatedCallback) {
        this.invalidateCallbacks.add(invalidatedCallback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback invalidatedCallback) {
        this.invalidateCallbacks.remove(invalidatedCallback);
    }

    public void invalidate() {
        // compareAndSet lets only the first call notify; later calls from any thread do nothing.
        if (this.invalidated.compareAndSet(false, true)) {
            Iterator<InvalidatedCallback> it = this.invalidateCallbacks.iterator();
            while (it.hasNext()) {
                it.next().onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return this.invalidated.get();
    }

    public static class LoadCallbackHelper<T> {
        public final DataSource2 dataSource;
        public Executor executor = null;
        /**
         * Set under the lock, so a second dispatchResult throws instead of delivering twice.
         */
        public boolean dispatched = false;
        public final int type;
        public final Page.LoadCallback<T> callback;
        public final Object lock = new Object();

        public LoadCallbackHelper(DataSource2 dataSource2, int type, Executor executor2, Page.LoadCallback<T> loadCallback) {
            this.dataSource = dataSource2;
            this.type = type;
            this.executor = executor2;
            this.callback = loadCallback;
        }

        /**
         * Returns true once it has dispatched INVALID_RESULT. After that, any further
         * dispatchResult throws, so callers should stop loading.
         */
        public boolean dispatchInvalidResult() {
            if (!this.dataSource.isInvalid()) {
                return false;
            }
            dispatchResult(Page.INVALID_RESULT);
            return true;
        }

        public void dispatchResult(final Page<T> page) {
            Executor executor;
            synchronized (this.lock) {
                if (!this.dispatched) {
                    this.dispatched = true;
                    executor = this.executor;
                } else {
                    throw new IllegalStateException("callback.onResult already called, cannot call again.");
                }
            }
            // The callback runs outside the lock. With a null executor it runs synchronously on
            // the caller's thread.
            if (executor != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LoadCallbackHelper<T> helper = LoadCallbackHelper.this;
                        helper.callback.onPageResult(helper.type, page);
                    }
                });
            } else {
                this.callback.onPageResult(this.type, page);
            }
        }
    }
}
