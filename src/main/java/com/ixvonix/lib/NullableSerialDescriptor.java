/*
 * Wraps another descriptor and returns its a() value with "?" added. It returns true from c() and
 * forwards d through j to the wrapped descriptor. Two wrappers are equal when the descriptors they
 * wrap are equal.
 */
package com.ixvonix.lib;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerialDescriptor implements SerialDescriptor, StringSetProvider {
    public final SerialDescriptor original;
    public final Set<String> serialNames;
    public final String serialName;

    public NullableSerialDescriptor(SerialDescriptor original) {
        Intrinsics.checkNotNullParameter(original, "original");
        this.original = original;
        // Worked out once. For a wrapped a() of "Foo", this gives "Foo?".
        this.serialName = Intrinsics.stringPlus(original.a(), "?");
        // Built once from the wrapped descriptor and returned by getTags.
        this.serialNames = DescriptorUtils.serialNames(original);
    }

    @Override
    public String a() {
        return this.serialName;
    }

    @Override
    public boolean c() {
        return true;
    }
    @Override
    public int d(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.original.d(name);
    }

    @Override
    public NamedType e() {
        return this.original.e();
    }

    @Override
    public int f() {
        return this.original.f();
    }

    @Override
    public String g(int i) {
        return this.original.g(i);
    }

    @Override
    public boolean h() {
        return this.original.h();
    }

    @Override
    public List<Annotation> i(int i) {
        return this.original.i(i);
    }

    @Override
    public SerialDescriptor j(int i) {
        return this.original.j(i);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another wrapper can be equal, so a wrapper does not equal a plain descriptor that
        // it wraps.
        if (!(obj instanceof NullableSerialDescriptor)) {
            return false;
        }
        return Intrinsics.areEqual(this.original, ((NullableSerialDescriptor) obj).original);
    }

    @Override
    public int hashCode() {
        // Equal wrappers have equal originals, so they get equal hashes, which matches equals. The
        // factor usually keeps the hash apart from the wrapped descriptor's own hash.
        return this.original.hashCode() * 31;
    }

    @Override
    public String toString() {
        return this.original + "?";
    }

    @Override
    public Set<String> getTags() {
        return this.serialNames;
    }
}
