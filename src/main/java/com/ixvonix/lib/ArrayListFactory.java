/*
 * Stateless zero-argument Kotlin lambda that returns a new empty ArrayList on every call; INSTANCE
 * is a shared instance.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import kotlin.jvm.internal.Lambda;

final public class ArrayListFactory extends Lambda implements ResultSupplier {
    final public static ArrayListFactory INSTANCE = new ArrayListFactory();

    public ArrayListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ArrayList<>();
    }
}
