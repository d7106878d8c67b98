package com.ixvonix.lib;

/**
 * Gives access to a backing array and a logical size that is changed only through setSize.
 */
public abstract class IndexedBuffer<Array> {
    public abstract Array getBuffer();

    public abstract int getSize();

    // Default-argument bridge: when bit 0 of the mask is set, the size defaults to the current size plus one
    public static void setSizeWithDefault(IndexedBuffer indexedBuffer, int size, int defaultsMask, Object marker) {
        // Example: with a current size of 4 and bit 0 set, the size becomes 5 whatever was passed
        // in.
        if ((defaultsMask & 1) != 0) {
            size = indexedBuffer.getSize() + 1;
        }
        indexedBuffer.setSize(size);
    }

    public abstract void setSize(int size);
}
