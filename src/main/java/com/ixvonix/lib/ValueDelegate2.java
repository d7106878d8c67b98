package com.ixvonix.lib;

/**
 * Property holder that keeps the value in a plain field. The getter returns the latest set value,
 * while initialValue keeps the first one. It has no synchronization.
 */
public final class ValueDelegate2 implements zm3 {
    public final Object initialValue;
    public Object value;

    public ValueDelegate2(Object initial) {
        this.initialValue = initial;
        this.value = initial;
    }

    @Override
    public Object a(Object obj, tn3 property) {
        yl3.e(obj, "thisRef");
        yl3.e(property, "property");
        return this.value;
    }

    @Override
    public void b(Object obj, tn3 property, Object newValue) {
        yl3.e(obj, "thisRef");
        yl3.e(property, "property");
        this.value = newValue;
    }
}
