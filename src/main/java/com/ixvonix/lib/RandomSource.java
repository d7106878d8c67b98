/*
 * Random-number methods built on whatever Random a subclass supplies.
 */
package com.ixvonix.lib;

import java.util.Random;

public abstract class RandomSource extends RandomSource2 {

    public abstract Random getRandom();

    @Override
    public int nextBits(int bits) {
        // Keeps the top bits of a random int, e.g. 8 bits gives 0..255; a mask makes bits 0 return
        // 0.
        return (getRandom().nextInt() >>> (32 - bits)) & ((-bits) >> 31);
    }

    @Override
    public int nextIntBound(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override
    public int nextInt2() {
        return getRandom().nextInt();
    }
}
