/*
 * A fixed-capacity stack of pooled objects. release pushes onto the top, and acquire pops the most
 * recently released entry or returns null when the pool is empty. No method is synchronized.
 */
package com.ixvonix.lib;

public class ObjectPool2<T> implements ObjectPool<T> {

    public final T[] pool;

    public int size;

    public ObjectPool2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = (T[]) new Object[maxSize];
    }

    @Override
    public T acquire() {
        if (size > 0) {
            final int index = size - 1;
            T entry = pool[index];
            // Clearing the slot means the pool no longer holds a reference to the object it hands
            // out.
            pool[index] = null;
            size--;
            return entry;
        }

        return null;
    }

    @Override
    public boolean release(final T entry) {
        // The duplicate scan compares identity rather than equals, so an equal but distinct object
        // is accepted. The scan costs one pass over the current entries.
        boolean found = false;
        for (int i = 0; i < size; i++) {
            if (pool[i] == entry) {
                found = true;
                break;
            }
        }
        if (found) {
            throw new IllegalStateException("Already in the pool!");
        }
        // When the pool is full the entry is not stored and false is returned; for example, a pool
        // of size 2 that already holds two entries refuses a third.
        if (size < pool.length) {
            pool[size] = entry;
            size++;
            return true;
        } else {
            return false;
        }
    }

}
