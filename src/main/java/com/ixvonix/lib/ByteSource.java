/*
 * Declares a closeable source that reads bytes into a DataBuffer under an IoTimeout.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
    @Override
    void close() throws IOException;

    long read(DataBuffer sink, long byteCount) throws IOException;

    IoTimeout timeout();
}
