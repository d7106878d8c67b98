/*
 * Combines a Kotlin property view with a one-argument function from a receiver T to its value V.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface Property2<T, V> extends KProperty<V>, Function1<T, V> {
    interface Accessor<T, V> extends CombinedResult, Function1<T, V> {
    }

    V get(T receiver);

    Accessor<T, V> accessor();
}
