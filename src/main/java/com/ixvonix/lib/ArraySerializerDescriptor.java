package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArraySerializerDescriptor extends ListLikeDescriptorBase {

    public ArraySerializerDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, null);
    }

    @Override
    public String serialName() {
        // The serial name is always "kotlin.Array", whatever the element descriptor.
        return "kotlin.Array";
    }
}
