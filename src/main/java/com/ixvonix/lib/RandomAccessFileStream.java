/*
 * Adapts a RandomAccessFile to SeekableOutputStream. Each write goes straight to the file at its
 * current pointer, and seek() moves that pointer. The constructor rewinds to offset 0.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.RandomAccessFile;
import kotlin.jvm.internal.Intrinsics;

public final class RandomAccessFileStream extends SeekableOutputStream {
    public final RandomAccessFile file;

    /**
     * Writes go directly to the RandomAccessFile without any buffer in this class, so there is
     * nothing to flush.
     */
    @Override
    public void flush() {
    }

    @Override
    public void seek(long offset) throws IOException {
        this.file.seek(offset);
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    @Override
    public void write(byte[] byteArray, int offset, int length) throws IOException {
        // Fails on a null array before any bytes reach the file.
        Intrinsics.checkParameterIsNotNull(byteArray, "byteArray");
        this.file.write(byteArray, offset, length);
    }

    public RandomAccessFileStream(RandomAccessFile randomAccessFile) throws IOException {
        this.file = randomAccessFile;
        // Rewinding makes the first write land at the start of the file, wherever the caller left
        // the pointer. Bytes past the written range are not truncated.
        randomAccessFile.seek(0);
    }

}
