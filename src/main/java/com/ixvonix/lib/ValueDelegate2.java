/*
 * Kotlin property delegate that keeps one value in memory. getValue and setValue pass through to a
 * and b, which hand the owner and property to yl3.e and then return or replace value. initialValue
 * is final and keeps the constructor's argument, while value changes on each set.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class ValueDelegate2 implements ReadWriteProperty {
    public final Object initialValue;
    public Object value;

    public ValueDelegate2(Object initial) {
        this.initialValue = initial;
        this.value = initial;
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        return a(obj, property);
    }

    @Override
    public void setValue(Object obj, KProperty property, Object newValue) {
        b(obj, property, newValue);
    }

    public Object a(Object obj, KProperty property) {
        yl3.e(obj, "thisRef");
        yl3.e(property, "property");
        return this.value;
    }

    public void b(Object obj, KProperty property, Object newValue) {
        yl3.e(obj, "thisRef");
        yl3.e(property, "property");
        this.value = newValue;
    }
}
