/*
 * A context element that carries a coroutine name. All instances register under one shared static
 * key. Equality and hashing depend only on the name string, so two elements with the same name
 * compare equal.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoroutineName extends AbstractContextElement {
    public static final Key key = new Key((DefaultConstructorMarker) null);
    public final String name;

    public static final class Key implements ParentScope.Key2<CoroutineName> {
        public Key(DefaultConstructorMarker marker) {
        }
    }

    public CoroutineName(String str) {
        super(key);
        this.name = str;
    }

    @Override
    public String toString() {
        return StringUtils2.wrap(StringUtils2.builderOf("CoroutineName("), this.name, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutineName)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.name, (Object) ((CoroutineName) obj).name);
    }

    @Override
    public int hashCode() {
        // This call dereferences name, so hashing requires a non-null name. The equals method,
        // which goes through areEqual, accepts null names.
        return this.name.hashCode();
    }
}
