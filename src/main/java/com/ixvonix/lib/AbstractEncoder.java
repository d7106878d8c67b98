/*
 * Base encoder that turns each per-element write of CompositeEncoder into the matching
 * single-value write, so subclasses only supply the primitive writes, encodeSerializableValue and
 * shouldEncodeElementDefault2. Every element method null-checks its descriptor, plus the
 * serializer or string where one is passed. It then calls shouldEncodeElementDefault2 with the
 * descriptor and element index, and writes the value through the plain encode method for its type.
 * Chars travel as strings, nullable elements are routed by a nullability check, and collections
 * open like any other structure.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractEncoder implements Encoder, CompositeEncoder {
    /**
     * Called with the descriptor and element index at the start of every element write below,
     * before the value itself is encoded.
     */
    public abstract boolean shouldEncodeElementDefault2(SerialDescriptor serialDescriptor, int i);

    @Override
    public abstract void encodeLong(long j);

    @Override
    public abstract void encodeString(String str);

    @Override
    public abstract <T> void encodeSerializableValue(ValueSerializer<? super T> valueSerializer, T t);

    @Override
    public abstract void encodeDouble(double d);

    @Override
    public abstract void encodeShort(short s);

    @Override
    public abstract void encodeByte(byte b);

    @Override
    public abstract void encodeBoolean(boolean z);

    @Override
    public abstract void encodeFloat(float f);

    @Override
    public abstract void encodeInt(int i);

    @Override
    public final <T> void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, ValueSerializer<? super T> valueSerializer, T t) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        Intrinsics.checkNotNullParameter(valueSerializer, "serializer");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeSerializableValue(valueSerializer, t);
    }

    @Override
    public final void encodeByteElement(SerialDescriptor serialDescriptor, int i, byte b) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeByte(b);
    }

    @Override
    public final void encodeCharElement(SerialDescriptor serialDescriptor, int i, char c) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        // There is no char write in this class; the char is sent to encodeString as a
        // one-character string, so 'x' is written exactly like the string "x".
        encodeString(String.valueOf(c));
    }

    @Override
    public final void encodeLongElement(SerialDescriptor serialDescriptor, int i, long j) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeLong(j);
    }

    @Override
    public final void encodeBooleanElement(SerialDescriptor serialDescriptor, int i, boolean z) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeBoolean(z);
    }

    @Override
    public final void encodeDoubleElement(SerialDescriptor serialDescriptor, int i, double d) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeDouble(d);
    }

    @Override
    public final void encodeFloatElement(SerialDescriptor serialDescriptor, int i, float f) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeFloat(f);
    }

    @Override
    public final void encodeIntElement(SerialDescriptor serialDescriptor, int i, int i2) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeInt(i2);
    }

    @Override
    public void encodeNotNullMark() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public final <T> void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, ValueSerializer<? super T> valueSerializer, T t) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        Intrinsics.checkNotNullParameter(valueSerializer, "serializer");
        shouldEncodeElementDefault2(serialDescriptor, i);
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(valueSerializer, "serializer");
        // The route depends on StringSerializer.descriptor alone, not on valueSerializer; when
        // that descriptor reports nullable, t goes straight to encodeSerializableValue whether or
        // not it is null.
        if (StringSerializer.descriptor.isNullable()) {
            encodeSerializableValue(valueSerializer, t);
        } else if (t == null) {
            encodeNull();
        } else {
            Intrinsics.checkNotNullParameter(this, "this");
            encodeSerializableValue(valueSerializer, t);
        }
    }

    @Override
    public final void encodeShortElement(SerialDescriptor serialDescriptor, int i, short s) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeShort(s);
    }

    @Override
    public final void encodeStringElement(SerialDescriptor serialDescriptor, int i, String str) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        Intrinsics.checkNotNullParameter(str, "value");
        shouldEncodeElementDefault2(serialDescriptor, i);
        encodeString(str);
    }

    @Override
    public CompositeEncoder beginCollection(SerialDescriptor serialDescriptor, int i) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        return beginStructure(serialDescriptor);
    }
}
