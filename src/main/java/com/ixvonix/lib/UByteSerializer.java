/*
 * Serializes a Kotlin UByte as an inline value over a plain byte, under the descriptor name
 * kotlin.UByte, so formats see a signed byte.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.UByte;
import kotlin.jvm.internal.Intrinsics;

public final class UByteSerializer implements KSerializer {
   public static final UByteSerializer INSTANCE = new UByteSerializer();
   public static final SerialDescriptor descriptor;

   static {
      KotlinExt.byteSerializer(InstanceHolder2.INSTANCE);
      descriptor = KotlinExt.inlineDescriptor("kotlin.UByte", BytePrimitiveSerializer.INSTANCE);
   }

   @Override
   public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return new UByte(decoder.decodeInline(descriptor).decodeByte());
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // The raw signed byte is written, so 200 goes out as -56. deserialize wraps the decoded byte
      // in a UByte again, which reads back as 200.
      byte data = ((UByte)value).data;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      encoder.encodeInline(descriptor).encodeByte(data);
   }
}
