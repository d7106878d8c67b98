/*
 * Declares a closeable byte source that can fill a ByteBuffer, report whether it is open and skip
 * bytes.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import java.nio.ByteBuffer;

public interface ByteSource3 extends Closeable {
    long readBuffer(ByteBuffer buffer, long j, long j2, long j3, long j4);

    boolean isOpen();

    long skipBytes(long j);
}
