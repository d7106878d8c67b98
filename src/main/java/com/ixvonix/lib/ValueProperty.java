/*
 * Property delegate that keeps one value in a field: getValue returns it and setValue replaces it,
 * and the value itself may be null. thisRef and property must be non-null, or the Intrinsics
 * checks throw before the field is touched.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class ValueProperty implements ReadWriteProperty<Object, Object> {
    private Object value;

    public ValueProperty(Object obj) {
        this.value = obj;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = value;
    }
}
