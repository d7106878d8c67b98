package com.ixvonix.lib;

/**
 * Supplies a new {@link SuppliedInstance} on every call
 */
public final class SupplierFactory implements Supplier {

    /**
     * The single shared factory. It holds no state of its own.
     */
    public static final class Holder {
        public static final SupplierFactory INSTANCE = new SupplierFactory();
    }

    @Override
    public Object get() {
        // Each call returns a new instance, so callers never share results.
        return new SuppliedInstance();
    }
}
