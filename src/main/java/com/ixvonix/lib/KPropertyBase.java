package com.ixvonix.lib;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KProperty;
import kotlin.reflect.KCallable;
import kotlin.jvm.internal.Intrinsics;

public abstract class KPropertyBase extends CallableReference implements KProperty {
    /**
     * @see CallableReference
     */
    public KPropertyBase() {
        super();
    }

    /**
     * @see CallableReference
     */
    public KPropertyBase(
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags
    ) {
        // Only bit 0 of flags is passed on, as a boolean.
        super(receiver, owner, name, signature, (flags & 0x1) == 0x1);
    }

    /**
     * @param o the reference object with which to compare
     * @return {@code boolean true} if this object is the same as the
     * obj argument; {@code boolean false} otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof KPropertyBase) {
            final KPropertyBase property = (KPropertyBase) o;
            // Equal when owner, name, signature and receiver all match. The receiver may be null.
            return getOwner().equals(property.getOwner()) &&
                    name.equals(property.name) &&
                    signature.equals(property.signature) &&
                    Intrinsics.areEqual(receiver, property.receiver);
        }

        // For any other KProperty, the check is delegated to its equals against the reflected
        // property.
        if (o instanceof KProperty) {
            return o.equals(compute());
        }

        return false;
    }

    /**
     * @return the hash value for property
     */
    @Override
    public int hashCode() {
        // The receiver is left out, so equal objects share a hash. Properties differing only by
        // receiver collide.
        int result = getOwner().hashCode() * 31;
        result = StringUtils.hashWith(name, result, 31);
        return signature.hashCode() + result;
    }

    @Override
    public String toString() {
        KCallable reflected = compute();
        // Falls back to "property <name> (Kotlin reflection is not available)" only when compute()
        // returns this.
        if (reflected != this) {
            return reflected.toString();
        }

        return StringUtils.append(
                StringUtils.newBuilder("property "),
                name,
                " (Kotlin reflection is not available)"
        );
    }
}
