/*
 * Wraps a long whose 64 bits are read as an unsigned value. Ordering and the text form treat the
 * bits as unsigned, so -1L stands for 18446744073709551615 and sorts above every non-negative
 * value. Equality and hashing compare the raw bits.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.UnsignedKt;

public final class UnsignedLong
implements Comparable<UnsignedLong> {
    public static final Companion Companion;
    public final long value;

    static {
        Companion = new Companion(null);
    }

    public UnsignedLong(long l) {
        this.value = l;
    }

    public static String toUnsignedString(long l) {
        String result;
        // Non-negative values already print correctly as signed longs.
        if (l >= 0L) {
            CharsKt.checkRadix(10);
            result = Long.toString(l, 10);
            Intrinsics.checkNotNullExpressionValue(result, "java.lang.Long.toString(this, checkRadix(radix))");
        } else {
            // Divide the unsigned value by 10 without overflowing a signed long.
            long quotient = (l >>> 1) / 10L << 1;
            // The quotient estimate can be one too low, leaving a remainder from 10 to 19. For
            // example, with l = -1 the quotient is 1844674407370955160 and the remainder 15. The
            // adjustment below makes them 1844674407370955161 and 5.
            long remainder = l - quotient * 10L;
            l = quotient;
            if (remainder >= 10L) {
                l = quotient + 1L;
                remainder -= 10L;
            }
            CharsKt.checkRadix(10);
            String high = Long.toString(l, 10);
            Intrinsics.checkNotNullExpressionValue(high, "java.lang.Long.toString(this, checkRadix(radix))");
            CharsKt.checkRadix(10);
            String low = Long.toString(remainder, 10);
            Intrinsics.checkNotNullExpressionValue(low, "java.lang.Long.toString(this, checkRadix(radix))");
            // After the adjustment the remainder is a single digit, so appending it gives the full
            // number.
            result = high + low;
        }
        return result;
    }

    @Override
    public int compareTo(UnsignedLong other) {
        long otherValue = other.value;
        // Compares as unsigned, so new UnsignedLong(-1) is greater than new UnsignedLong(1).
        return UnsignedKt.ulongCompare(this.value, otherValue);
    }

    public boolean equals(Object object) {
        boolean equal = object instanceof UnsignedLong && this.value == ((UnsignedLong)object).value;
        return equal;
    }

    public int hashCode() {
        long l = this.value;
        // Folds the high 32 bits into the low ones, as `Long.hashCode` does, so equal values get
        // equal hashes.
        return (int)(l ^ l >>> 32);
    }

    public String toString() {
        return UnsignedLong.toUnsignedString(this.value);
    }

    public static final class Companion {
        /**
         * The argument is ignored, and the companion has no members.
         */
        public Companion(NoOp noOp) {
        }
    }
}
