/*
 * Property reference whose accessor is taken from the property that getReflected returns; if that
 * is this object itself, accessor throws ReflectionNotSupportedError. invoke reads the value
 * through get, and compute returns this once the reflection factory is present.
 */
package com.ixvonix.lib;

import java.util.Objects;

public abstract class PropertyAccessor extends ReflectivePropertyRef implements AccessorProvider {
    public PropertyAccessor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Property2.Accessor accessor() {
        Invocable invocable = getReflected();
        if (invocable != this) {
            return ((AccessorProvider) ((ReflectedProperty) invocable)).accessor();
        }
        throw new ReflectionNotSupportedError();
    }

    @Override
    public Invocable compute() {
        Objects.requireNonNull(ReflectionHelper.REFLECTION_FACTORY);
        return this;
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }
}
