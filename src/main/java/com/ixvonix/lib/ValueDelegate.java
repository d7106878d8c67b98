/*
 * Kotlin read-write property delegate that keeps one value in a field; the constructor argument
 * becomes both initialValue and the first current value. Both accessors reject a null owner or
 * property, and setValue simply replaces the value.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class ValueDelegate implements ReadWriteProperty {
    public final Object initialValue;
    public Object value;

    public ValueDelegate(Object t) {
        this.initialValue = t;
        this.value = t;
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    @Override
    public void setValue(Object obj, KProperty property, Object t) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = t;
    }
}
