/*
 * Holds two int bit sets: combine returns their bitwise OR, and reset clears one of them.
 */
package com.ixvonix.lib;

public class FlagPair {
    public int highBits;
    public int lowBits;

    public int combine() {
        return this.lowBits | this.highBits;
    }

    /**
     * An argument of 1 clears highBits, and any other value clears lowBits.
     */
    public void reset(int i) {
        if (i == 1) {
            this.highBits = 0;
        } else {
            this.lowBits = 0;
        }
    }
}
