/*
 * Holds the background executor and the item callback used for list diffing. The builder takes the
 * callback and, if no executor was set, fills in one lazily created two-thread pool that every
 * builder in the process shares.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class DiffConfig<T> {
    public final Executor backgroundExecutor;
    public final DiffSupport.ItemCallback<T> diffCallback;

    public static final class Builder<T> {
        public static final Object LOCK = new Object();
        /**
         * This is created at most once per process and shared by every builder that has no
         * executor of its own.
         */
        public static Executor defaultBackgroundExecutor;
        public Executor executor;
        public final DiffSupport.ItemCallback<T> callback;

        public Builder(DiffSupport.ItemCallback<T> diffCallback) {
            this.callback = diffCallback;
        }

        public DiffConfig<T> build() {
            if (this.executor == null) {
                // The null check runs under the lock, so concurrent builds create only one pool.
                synchronized (LOCK) {
                    if (defaultBackgroundExecutor == null) {
                        defaultBackgroundExecutor = ThreadPools.newFixedPool(2, "\u200bandroidx.recyclerview.widget.AsyncDifferConfig$Builder");
                    }
                }
                this.executor = defaultBackgroundExecutor;
            }
            // A null main-thread executor is passed here, which the constructor ignores.
            return new DiffConfig<>(null, this.executor, this.callback);
        }
    }

    // The main thread executor is accepted but not kept.
    public DiffConfig(Executor mainThreadExecutor, Executor backgroundThreadExecutor, DiffSupport.ItemCallback<T> diffCallback) {
        this.backgroundExecutor = backgroundThreadExecutor;
        this.diffCallback = diffCallback;
    }
}
