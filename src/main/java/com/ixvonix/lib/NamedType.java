/*
 * Marker hierarchy with two singleton subclasses, AnyType and NothingType. hashCode hashes
 * toString, so every instance of one subclass has the same hash, that of its simple name.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base type whose string form is the simple name of its concrete class.
 */
public abstract class NamedType {
    /**
     * The marker argument is not used; both subclasses pass null.
     */
    public NamedType(DefaultConstructorMarker marker) {
    }

    public static final class AnyType extends NamedType {
        public static final AnyType INSTANCE = new AnyType();

        public AnyType() {
            super(null);
        }
    }

    public static final class NothingType extends NamedType {
        public static final NothingType INSTANCE = new NothingType();

        public NothingType() {
            super(null);
        }
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        String a = ((ClassReference) ReflectionHelper.createKClass(getClass())).getSimpleName();
        // Throws when the reflected simple name is null instead of returning null.
        Intrinsics.checkNotNull(a);
        return a;
    }
}
