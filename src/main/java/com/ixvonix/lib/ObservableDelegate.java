/*
 * Kotlin property delegate that stores a single value: getValue returns it and setValue replaces
 * it, with no other effect. Both accessors throw if the owning object or the property reference is
 * null, but the stored value itself may be null.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class ObservableDelegate implements ReadWriteProperty {
    public Object value;

    public ObservableDelegate(Object obj) {
        this.value = obj;
    }

    @Override
    public Object getValue(Object obj, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        return this.value;
    }

    @Override
    public void setValue(Object obj, KProperty kProperty, Object obj2) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        this.value = obj2;
    }
}
