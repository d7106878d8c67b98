/*
 * Contract for handing out ByteBuffers of a requested size and taking them back.
 */
package com.ixvonix.lib;

import java.nio.ByteBuffer;

public interface BufferAllocator {
    void release(ByteBuffer buffer);

    ByteBuffer acquire(int size);
}
