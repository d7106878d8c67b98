/*
 * Serializes long[] values for kotlinx.serialization on top of the library's primitive-array base.
 * writeContent encodes the elements one by one. For decoding, toBuilder wraps an array in a
 * LongArrayBuffer, readElement appends decoded values to it, and empty supplies a zero-length
 * array.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlin.jvm.internal.Intrinsics;

public final class LongArraySerializer extends PrimitiveArraySerializer implements KSerializer<long[]> {
   public static final LongArraySerializer INSTANCE = new LongArraySerializer();

   public LongArraySerializer() {
      super(LongSerializer.INSTANCE);
      KotlinExt.longSerializer(LongCompanion.INSTANCE);
   }

   @Override
   public int collectionSize(Object value) {
      long[] array = (long[])value;
      Intrinsics.checkNotNullParameter(array, "<this>");
      return array.length;
   }

   @Override
   public void readElement(SerialDecoder decoder, int index, Object value, boolean checkIndex) {
      LongArrayBuffer builder = (LongArrayBuffer)value;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      Intrinsics.checkNotNullParameter(builder, "builder");
      // The index only locates the element in the descriptor. The value is appended at the
      // buffer's current position rather than stored at index, so the result follows the order in
      // which elements arrive.
      long element = decoder.decodeLongElement(descriptor, index);
      // Makes room for one more element before the position-based write.
      PrimitiveArrayBuffer.ensureCapacityDefault(builder, 0, 1, null);
      builder.buffer[builder.position++] = element;
   }

   @Override
   public Object toBuilder(Object value) {
      long[] array = (long[])value;
      return new LongArrayBuffer(array);
   }

   @Override
   public void writeContent(CompositeEncoder encoder, Object value, int size) {
      long[] content = (long[])value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      // Writes the first size elements; a size of 0 writes nothing.
      if (size > 0) {
         int index = 0;

         while(true) {
            long element = content[index];
            encoder.encodeLongElement(descriptor, index, element);
            ++index;
            if (index >= size) {
               break;
            }
         }
      }

   }

   @Override
   public Object empty() {
      return new long[0];
   }
}
