/*
 * Pool of direct ByteBuffers that all share one fixed capacity, built on DefaultPool. create
 * allocates a new direct buffer, reset prepares a returned buffer for reuse, and validate rejects
 * any buffer that is not direct or has a different capacity.
 */
package com.ixvonix.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import io.ktor.utils.io.pool.DefaultPool;

public final class DirectBufferPool extends DefaultPool {
    public final int bufferSize;

    public DirectBufferPool(int maxCount, int bufferSize) {
        super(maxCount);
        this.bufferSize = bufferSize;
    }

    public DirectBufferPool() {
        // Defaults: at most 2000 pooled buffers of 4096 bytes each.
        this(2000, 4096);
    }

    @Override
    public void validate(Object instance) {
        ByteBuffer buffer = (ByteBuffer) instance;
        if (buffer.capacity() != bufferSize) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if (buffer.isDirect()) {
            return;
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    @Override
    public Object reset(Object instance) {
        ByteBuffer buffer = (ByteBuffer) instance;
        // clear sets position to 0 and limit to capacity, and order restores big-endian, so a
        // reused buffer keeps neither the position nor the byte order a previous user left.
        buffer.clear();
        buffer.order(ByteOrder.BIG_ENDIAN);
        return buffer;
    }

    @Override
    public Object create() {
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bufferSize);
        return allocateDirect;
    }
}
