package com.ixvonix.lib;

import java.io.EOFException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Discards written data: write consumes byteCount bytes from the source buffer by skipping them,
 * close and flush do nothing, and timeout reports SinkTimeout.NONE.
 */
public final class NoOpSink implements DataSink {
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public SinkTimeout timeout() {
        return SinkTimeout.NONE;
    }

    @Override
    public void write(DataBuffer source, long byteCount) throws EOFException {
        Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }
}
