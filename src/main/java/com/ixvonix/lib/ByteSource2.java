package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Buffer;

/**
 * Declares a byte reader that is both a ByteSource and a NIO ReadableByteChannel. It exposes its
 * okio Buffer, a peek buffer and an InputStream view, along with availability checks, searches and
 * selection over byte sequences. It also offers typed reads of bytes, shorts, ints, longs, whole
 * or fixed-length byte arrays, charset and UTF-8 strings, and lines. Every reading and querying
 * method may throw IOException.
 */
public interface ByteSource2 extends ByteSource, ReadableByteChannel {
    Buffer buffer();

    InputStream inputStream();

    Buffer peekBuffer();

    boolean request(long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    boolean exhausted() throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArrayOfLength(long byteCount) throws IOException;

    long readAllFrom(ByteSink sink) throws IOException;

    long bytesAvailable() throws IOException;

    boolean rangeEquals(long offset, ByteSequence bytes) throws IOException;

    long indexOfByteString(ByteSequence bytes) throws IOException;

    int select(SelectOptions options) throws IOException;

    long readLong() throws IOException;

    long readLongLe() throws IOException;

    short readShort() throws IOException;

    void readFully(byte[] target) throws IOException;

    void readTo(Buffer sink, long byteCount) throws IOException;

    byte readByte() throws IOException;

    int readInt() throws IOException;

    void skip(long byteCount) throws IOException;

    String readString(Charset charset) throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readUtf8Line() throws IOException;

    ByteSequence readByteString(long byteCount) throws IOException;
}
