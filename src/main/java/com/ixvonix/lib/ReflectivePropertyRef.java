/*
 * Abstract base for Kotlin property references that passes receiver, owner, name, signature and
 * flags straight to KPropertyBase.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;

public abstract class ReflectivePropertyRef extends KPropertyBase implements KProperty {

    public ReflectivePropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
