/*
 * Describes an array to kotlinx serialization as a list-like descriptor over one element
 * descriptor, and reports the serial name kotlin.Array.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ListLikeDescriptor;

public final class ArraySerializerDescriptor extends ListLikeDescriptor {

    public ArraySerializerDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, null);
    }

    @Override
    public String serialName() {
        return "kotlin.Array";
    }
}
