/*
 * Wraps one byte and treats it as a value from 0 to 255 when ordering and printing.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByte implements Comparable {
    public static final Companion Companion = new Companion(null);
    public final byte value;

    public static final class Companion {
        public Companion(NoOp noOp) {
        }
    }

    public UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        byte otherValue = ((UnsignedByte) other).value;
        // Masking with 255 lifts negative bytes, so byte -1 compares as 255 and sorts above 127.
        return Intrinsics.compare(this.value & 255, otherValue & 255);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof UnsignedByte) && this.value == ((UnsignedByte) obj).value;
    }

    @Override
    public int hashCode() {
        // The signed byte works as the hash, since equals also compares the raw byte.
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the masked value, so byte -1 prints as "255".
        return String.valueOf(this.value & 255);
    }
}
