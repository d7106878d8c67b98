/*
 * Abstract base that implements the ByteChannel, ByteReadChannel and ByteWriteChannel interfaces
 * in one class. The public write calls pass this channel to private helpers, and each helper first
 * calls awaitAtLeastNBytesAvailableForWrite with a count of one. The IoBuffer read overload
 * narrows its argument to Buffer and routes it through the internal readAvailable.
 */
package com.ixvonix.lib

/**
 * Base class for implementing [ByteChannel].
 */
abstract class ByteChannelSequentialBase : ByteChannel, ByteReadChannel, ByteWriteChannel {

    final override val closedCause: Throwable?
        get() = throw NullPointerException()

    override val availableForRead: Int
        get() = throw NullPointerException()

    override val isClosedForRead: Boolean
        get() = throw NullPointerException()

    /**
     * Fixed at false, so callers checking this flag always see the channel as open for writing.
     */
    override val isClosedForWrite: Boolean
        get() = false

    override fun flush() {
        throw NullPointerException()
    }

    override fun close(cause: Throwable?): Boolean {
        throw NullPointerException()
    }

    override fun cancel(cause: Throwable?): Boolean {
        throw NullPointerException()
    }

    override suspend fun readRemaining(limit: Long, headerSizeHint: Int): ByteReadPacket {
        throw NullPointerException()
    }

    override suspend fun readAvailable(dst: IoBuffer): Int {
        // IoBuffer is accepted where Buffer is expected in writeFrom, so this narrowing targets
        // the internal Buffer overload.
        readAvailable(dst as Buffer)
        throw NullPointerException()
    }

    override suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int {
        throw NullPointerException()
    }

    internal suspend fun readAvailable(dst: Buffer): Int {
        throw NullPointerException()
    }

    override suspend fun writeFully(src: ByteArray, offset: Int, length: Int) {
        writeFullyInternal(this, src, offset, length)
    }

    private suspend fun writeFullyInternal(channel: ByteChannelSequentialBase, src: ByteArray, offset: Int, length: Int) {
        // The loop covers indices from offset up to endExclusive = offset + length; for offset 2
        // and length 3 that is indices 2, 3 and 4.
        var currentWritten = offset
        val endExclusive = offset + length
        // A zero or negative length skips the loop, so nothing is awaited.
        if (offset < endExclusive) {
            do {
                channel.awaitAtLeastNBytesAvailableForWrite(1)

                throw NullPointerException()
            } while (currentWritten < endExclusive)
        }

    }

    override suspend fun writeFrom(source: IoBuffer) {
        writeFromSource(this, source)

        throw NullPointerException()
    }

    /**
     * The parameter is typed Buffer, and writeFrom passes an IoBuffer, which the compiler accepts
     * only because IoBuffer is a Buffer subtype.
     */
    private suspend fun writeFromSource(channel: ByteChannelSequentialBase, source: Buffer) {
        channel.awaitAtLeastNBytesAvailableForWrite(1)

        throw NullPointerException()
    }

    internal suspend fun awaitAtLeastNBytesAvailableForWrite(count: Int) {
        throw NullPointerException()
    }
}
