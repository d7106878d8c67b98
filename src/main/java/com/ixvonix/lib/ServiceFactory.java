/*
 * Supplier that builds a new ItemCatalog on each get from the current values of its three
 * suppliers: a context, a string and an integer.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ServiceFactory implements Supplier {
    public final Supplier<Context> contextSupplier;
    public final Supplier<String> stringSupplier;
    public final Supplier<Integer> integerSupplier;

    public ServiceFactory(Supplier<Context> contextSupplier, Supplier<String> stringSupplier,
                          Supplier<Integer> integerSupplier) {
        this.contextSupplier = contextSupplier;
        this.stringSupplier = stringSupplier;
        this.integerSupplier = integerSupplier;
    }

    @Override
    public Object get() {
        Context context = contextSupplier.get();
        String string1 = stringSupplier.get();
        // Unboxing throws NullPointerException if the integer supplier returns null.
        int integer = integerSupplier.get().intValue();
        return new ItemCatalog(context, string1, integer);
    }
}
