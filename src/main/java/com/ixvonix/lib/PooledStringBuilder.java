/*
 * Appends strings and longs into a growable char array, taken from the shared CharArrayPool when
 * one is free. Call release when done to hand the array back. toString copies out only the first
 * length chars. CharArrayPool.createdCount holds the total chars currently pooled, and both taking
 * and returning adjust it under the pool's monitor.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class PooledStringBuilder {
  public char[] buffer;
  public int length;

  public PooledStringBuilder() {
    char[] array;
    synchronized (CharArrayPool.INSTANCE) {
      // reuse a pooled array when one is available
      ArrayDequeCompat buffers = CharArrayPool.buffers;
      boolean empty = buffers.isEmpty();
      array = null;
      // The most recently returned array is reused first. Its old contents stay in place, but
      // length starts at 0, so they are never read.
      char[] pooled = (char[]) (empty ? null : buffers.removeLast());
      if (pooled != null) {
        CharArrayPool.createdCount -= pooled.length;
        array = pooled;
      }
    }
    // With the pool empty, a fresh 128-char array is used.
    this.buffer = (array != null) ? array : new char[128];
  }

  public final void appendLong(long j) {
    appendString(String.valueOf(j));
  }

  /**
   * A null string throws in checkNotNullParameter. The chars are copied in at the current length,
   * and length then advances by the string's size.
   */
  public final void appendString(String str) {
    Intrinsics.checkNotNullParameter(str, "string");
    int length = str.length();
    ensureCapacityFor(length);
    char[] cArr = this.buffer;
    int i = this.length;
    str.getChars(0, str.length(), cArr, i);
    this.length += length;
  }

  public final void ensureCapacityFor(int length) {
    ensureCapacity(this.length + length);
  }

  /**
   * Grows when the array is not strictly larger than newCapacity, to the greater of newCapacity
   * and twice the current content length. Example: a 128-char array holding 100 chars needs 140 to
   * append 40 more, so it grows to 200. Holding 10 chars and appending 200 needs 210, so it grows
   * to exactly 210.
   */
  public final void ensureCapacity(int newCapacity) {
    char[] array = this.buffer;
    if (array.length <= newCapacity) {
      char[] copyOf = Arrays.copyOf(array, newCapacity < length * 2 ? length * 2 : newCapacity);
      Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
      this.buffer = copyOf;
    }
  }
   
  /**
   * The array is pooled only if the pool total stays below maxSize; otherwise it is left for the
   * garbage collector. After release, another builder may take the same array, so this builder
   * must not be appended to again.
   */
  public final void release() {
    CharArrayPool charArrayPool = CharArrayPool.INSTANCE;
    char[] cArr = this.buffer;
    Intrinsics.checkNotNullParameter(cArr, "array");
    synchronized (charArrayPool) {
      if (CharArrayPool.createdCount + cArr.length < CharArrayPool.maxSize) {
        CharArrayPool.createdCount += cArr.length;
        CharArrayPool.buffers.addLast(cArr);
      }
    }
  }

  @Override
  public String toString() {
    return new String(this.buffer, 0, this.length);
  }
}
