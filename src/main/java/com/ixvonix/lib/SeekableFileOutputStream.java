/*
 * Adapts a FileOutputStream to SeekableOutputStream, making writes land at any byte offset by
 * repositioning the stream's file channel. The constructor rewinds the channel to offset 0, so
 * writing starts at the beginning of the file, and seek, write, flush and close then all act on
 * that same stream.
 */
package com.ixvonix.lib;

import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

public final class SeekableFileOutputStream extends SeekableOutputStream {

    public final FileOutputStream stream;

    public SeekableFileOutputStream(FileOutputStream fileOutputStream, ParcelFileDescriptor parcelFileDescriptor) {
        try {
            this.stream = fileOutputStream;
            // Any exception from positioning, including a checked IOException, is rethrown
            // unchanged through sneakyThrow, because the constructor declares none.
            this.stream.getChannel().position(0L);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void seek(long l) throws IOException {
        // FileChannel allows a position past the current end, and a later write there grows the
        // file.
        this.stream.getChannel().position(l);
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    public void write(byte[] byteArray, int offset, int length) throws IOException {
        NullChecks.checkParameterIsNotNull(byteArray, "byteArray");
        this.stream.write(byteArray, offset, length);
    }

    // Rethrows a checked exception from the constructor without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
