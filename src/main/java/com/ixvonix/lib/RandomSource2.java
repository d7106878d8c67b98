/*
 * Base for random sources: subclasses supply raw bits and ints, and nextIntRange derives a bounded
 * value from them. Default forwards every call, nextIntRange included, to platformRandom. It
 * serializes as a holder that resolves back to the same Default instance.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class RandomSource2 {
    public static final DefaultRandom Default;
    public static final RandomSource2 platformRandom = PlatformSupport.INSTANCE.defaultRandom();

    static {
        DefaultRandom instance = new DefaultRandom(null);
        Default = instance;
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt2();

    public abstract int nextIntBound(int until);

    public int nextIntRange(int from, int until) {
        int result;
        // An empty or reversed range is rejected: from 5 until 5 throws with "Random range is
        // empty: [5, 5).".
        if (!(until > from)) {
            Integer valueOf = Integer.valueOf(from);
            Integer valueOf2 = Integer.valueOf(until);
            Intrinsics.checkNotNullParameter(valueOf, "from");
            Intrinsics.checkNotNullParameter(valueOf2, "until");
            String message = "Random range is empty: [" + valueOf + ", " + valueOf2 + ").";
            throw new IllegalArgumentException(message.toString());
        }
        int range = until - from;
        if (range > 0 || range == Integer.MIN_VALUE) {
            // For a power of two, just enough bits are taken. From 10 until 18 the range is 8 and
            // numberOfLeadingZeros gives 28, so nextBits(3) yields 0 to 7 and the result is 10 to
            // 17.
            if ((range & -range) == range) {
                result = nextBits(31 - Integer.numberOfLeadingZeros(range));
            } else {
                int bits;
                do {
                    // Otherwise, 31 non-negative bits are reduced modulo range, and draws in the
                    // incomplete top block are retried so that no value is favoured; the loop
                    // check overflows negative exactly there. For range 3, bits 2147483646 leaves
                    // remainder 0, and 2147483646 + 2 wraps, so it is drawn again.
                    bits = nextInt2() >>> 1;
                    result = bits % range;
                } while ((bits - result) + (range - 1) < 0);
            }
            return result + from;
        }
        // The range overflowed an int, so draw until the value falls inside it.
        do {
            result = nextInt2();
        } while (from > result || until <= result);
        return result;
    }

    public static final class DefaultRandom extends RandomSource2 implements Serializable {
        public DefaultRandom() {
        }

        /**
         * Serialization writes the holder in place of this object, and the holder's readResolve
         * returns Default, so reading it back gives the shared instance.
         */
        private final Object writeReplace() {
            return DefaultRandomHolder.INSTANCE;
        }

        @Override
        public int nextBits(int bitCount) {
            return RandomSource2.platformRandom.nextBits(bitCount);
        }

        @Override
        public int nextInt2() {
            return RandomSource2.platformRandom.nextInt2();
        }

        @Override
        public int nextIntBound(int until) {
            return RandomSource2.platformRandom.nextIntBound(until);
        }

        @Override
        public int nextIntRange(int from, int until) {
            return RandomSource2.platformRandom.nextIntRange(from, until);
        }

        public DefaultRandom(NoOp marker) {
        }

        public static final class DefaultRandomHolder implements Serializable {
            public static final DefaultRandomHolder INSTANCE = new DefaultRandomHolder();
            private static final long serialVersionUID = 0;

            private final Object readResolve() {
                return RandomSource2.Default;
            }
        }
    }
}
