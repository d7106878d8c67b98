/*
 * Wraps an int that holds 32 unsigned bits. It orders and prints the value as unsigned, while
 * equality and hashing use the raw bits.
 */
package com.ixvonix.lib;

import kotlin.UnsignedKt;

public final class UnsignedInt implements Comparable {
    public static final Companion Companion = new Companion(null);
    public final int value;

    public UnsignedInt(int i) {
        this.value = i;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        // A non-UnsignedInt argument throws ClassCastException here.
        int i = ((UnsignedInt) obj).value;
        // Compares as unsigned, so -1 (all bits set) ranks above 1.
        return UnsignedKt.uintCompare(this.value, i);
    }

    public boolean equals(Object obj) {
        int i = this.value;
        return (obj instanceof UnsignedInt) && i == ((UnsignedInt) obj).value;
    }

    public int hashCode() {
        return this.value;
    }

    public String toString() {
        // Masking the widened value with 4294967295 gives the unsigned reading; for example, -1
        // prints as "4294967295".
        return String.valueOf(((long) this.value) & 4294967295L);
    }

    public static final class Companion {
        public Companion(NoOp noOp) {
        }
    }
}
