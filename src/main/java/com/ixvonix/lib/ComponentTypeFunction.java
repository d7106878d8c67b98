/*
 * A shared single-argument function that maps a Class to its array component type.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentTypeFunction extends SimpleRequest implements Function1 {
    public static final ComponentTypeFunction INSTANCE = new ComponentTypeFunction();

    @Override
    public Object invoke(Object obj) {
        Class clazz = (Class) obj;
        Intrinsics.checkNotNullParameter(clazz, "p1");
        // Returns null when the class is not an array type.
        return clazz.getComponentType();
    }

    public ComponentTypeFunction() {
        // The super call records the arity, the owner class, the method name and its signature.
        super(1, Class.class, "getComponentType", "getComponentType()Ljava/lang/Class;", 0);
    }
}
