/*
 * Ring buffer state: a 16-slot object array plus head and tail indices.
 */
package com.ixvonix.lib;

public class RingBuffer<T> {
    public Object[] buffer = new Object[16];
    public int head;
    public int tail;
}
