/*
 * Wraps a Java Class as a ClassProvider whose equality, hashing and string form all follow that
 * Class alone.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReferenceImpl implements ClassProvider {
    public final Class<?> jClass;

    /**
     * Both arguments must be non-null, but moduleName is only checked and never stored, so it
     * plays no part in equals or hashCode.
     */
    public ClassReferenceImpl(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getTargetClass() {
        return this.jClass;
    }

    @Override
    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof ClassReferenceImpl) && Intrinsics.areEqual(this.jClass, ((ClassReferenceImpl) o).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }
}
