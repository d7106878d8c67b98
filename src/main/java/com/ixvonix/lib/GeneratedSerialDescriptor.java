/*
 * Plugin-generated descriptor whose h() always reports true, with an equality test that compares
 * names, type parameters and the a() and e() values of each element rather than identity.
 */
package com.ixvonix.lib;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class GeneratedSerialDescriptor extends PluginGeneratedSerialDescriptor {
    /**
     * Set to true in the only constructor and never changed, so h() always returns true.
     */
    public final boolean nullable;

    public GeneratedSerialDescriptor(String name, GeneratedSerializer<?> generatedSerializer) {
        super(name, generatedSerializer, 1);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(generatedSerializer, "generatedSerializer");
        this.nullable = true;
    }

    @Override
    public boolean h() {
        return this.nullable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Before any elements are compared, other must be of this class and share a() with
            // this. It must also have nullable set, hold an equal type parameter descriptor array,
            // and report the same f() count.
            if (other instanceof GeneratedSerialDescriptor && Intrinsics.areEqual(this.a(), ((SerialDescriptor)other).a()) && ((GeneratedSerialDescriptor)other).nullable && Arrays.equals(this.typeParameterDescriptors(), ((GeneratedSerialDescriptor)other).typeParameterDescriptors()) && this.f() == ((SerialDescriptor)other).f()) {
                int elementCount = this.f();
                if (elementCount > 0) {
                    int index = 0;
                    while(true) {
                        // Any index whose element a() or e() differs makes the descriptors
                        // unequal, and the loop stops at the first mismatch.
                        if (!Intrinsics.areEqual(this.j(index).a(), ((SerialDescriptor)other).j(index).a()) || !Intrinsics.areEqual(this.j(index).e(), ((SerialDescriptor)other).j(index).e())) {
                            return false;
                        }
                        ++index;
                        if (index >= elementCount) {
                            break;
                        }
                    }

                    return true;
                }

                // With an f() of zero there are no elements to compare, so the earlier checks
                // alone decide.
                return true;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31;
    }
}
