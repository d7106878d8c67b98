/*
 * Serializes a single Kotlin Char as a primitive CHAR value named kotlin.Char, leaving the actual
 * encoding and decoding to the Encoder and Decoder; one shared INSTANCE and one descriptor are
 * kept.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class CharSerializer implements KSerializer {
   public static final CharSerializer INSTANCE = new CharSerializer();
   public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);

   @Override
   public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return decoder.decodeChar();
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // The value is unboxed before the encoder check, so a non-Character value fails with a
      // ClassCastException and a null value fails with a NullPointerException.
      char charValue = (Character) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      encoder.encodeChar(charValue);
   }
}
