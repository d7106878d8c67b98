/*
 * Tagged decoder whose tag for each element is the name the subclass's elementName returns for it.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.TaggedDecoder;
import kotlin.jvm.internal.Intrinsics;

public abstract class NamedElementDecoder extends TaggedDecoder<String> {

    public abstract String elementName(SerialDescriptor serialDescriptor, int i);

    @Override
    public final String getTag(SerialDescriptor serialDescriptor, int i) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        String elementName = elementName(serialDescriptor, i);
        Intrinsics.checkNotNullParameter(elementName, "nestedName");
        String parentTag = currentTagOrNull();
        // A root element has no current tag, so the parent name falls back to an empty string.
        String parentName = parentTag == null ? "" : parentTag;
        Intrinsics.checkNotNullParameter(parentName, "parentName");
        Intrinsics.checkNotNullParameter(elementName, "childName");
        // The tag is the child name alone, so element id under parent tag user gives the tag id.
        return elementName;
    }
}
