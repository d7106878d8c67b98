package com.ixvonix.lib;

/**
 * Object pool whose acquire and release are synchronized on a lock.
 *
 * @param <T> pooled object type
 */
public class SynchronizedPool<T> extends ObjectPool2<T> {

    /**
     * Acquire and release share this single lock, so callers see the pool's state one at a time.
     */
    public final Object mLock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (mLock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (mLock) {
            return super.release(instance);
        }
    }
}
