/*
 * Wraps a ValueProvider so that its value is computed at most once, on the first get, using
 * double-checked locking over volatile fields.
 */
package com.ixvonix.lib;

public class DoubleCheckLazy<T> implements ValueProvider<T> {
    /**
     * A sentinel rather than null, so a provider that returns null is still cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider<T> provider;
    public volatile Object value = UNINITIALIZED;

    public DoubleCheckLazy(ValueProvider<T> valueProvider) {
        this.provider = valueProvider;
    }

    @Override
    public T get() {
        Object obj = this.value;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.value;
                if (obj == obj2) {
                    obj = this.provider.get();
                    this.value = obj;
                    // Released once value is set, since it is never read again.
                    this.provider = null;
                }
            }
        }
        return (T) obj;
    }
}
