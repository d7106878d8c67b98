/*
 * Presents a ByteReadChannel as a blocking InputStream. Construction fails when currentParking()
 * reports ParkingProhibited. Each read hands its buffer to ChannelInputAdapter.blockingRead, and
 * the adapter's loop coroutine fills that buffer with channel.readAvailable and passes the count
 * back through result. When the channel ends, the loop completes job and stops.
 */
package com.ixvonix.lib

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException

internal class ChannelInputStream(
    parent: CoroutineJob?,
    private val channel: ByteReadChannel
) : InputStream() {
    private val job: ResultHandler
    private val adapter: ChannelInputAdapter
    /**
     * The one-byte buffer is allocated on the first read() and reused afterwards.
     */
    private var singleByte: ByteArray? = null

    init {
        if (currentParking() === ParkingProhibited) {
            throw IllegalStateException(
                "Using blocking primitives on this dispatcher is not allowed. Consider using async channel instead or use blocking primitives in withContext(Dispatchers.IO) instead."
            )
        } else {
            job = SupervisorDeferred(parent)
            adapter = ChannelInputAdapter(this, parent)
        }
    }

    public override fun available(): Int {
        // This counts only bytes the channel already holds, so it never blocks.
        return channel.availableForRead
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        super.close()
        channel.cancel()
        // This skips the cancel when the job has already completed, for example after the loop
        // reached the end of the channel.
        if (!job.isCompleted) {
            job.cancel()
        }
        // Stop the adapter loop and release any thread still waiting on it.
        adapter.disposable?.dispose()
        adapter.end.resumeWith(Result.failure(CancellationException("Stream closed")))
    }

    @Synchronized
    override fun read(): Int {
        val byte = singleByte ?: ByteArray(1).also { singleByte = it }
        return when (val rc = adapter.blockingRead(byte, 0, 1)) {
            -1 -> -1
            // The mask maps a byte of 0xFF to 255 rather than -1, so it cannot be mistaken for end
            // of stream.
            1 -> byte[0].toInt() and 0xFF
            else -> error("rc should be 1 or -1 but got $rc")
        }
    }

    @Synchronized
    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        val adapter = adapter
        // A null b fails here with a NullPointerException.
        return adapter.blockingRead(b!!, off, len)
    }

    private class ChannelInputAdapter(private val stream: ChannelInputStream, parent: CoroutineJob?) :
        InputAdapter(parent) {

        override suspend fun loop() {
            // The first pass publishes 0 because nothing has been read yet.
            var rc = 0
            while (true) {
                // Hand the last count to the blocked reader, then wait for its next buffer.
                result = rc
                rc = stream.channel.readAvailable(awaitBuffer(), offset, length)
                if (rc == -1) {
                    stream.job.complete()
                    // Publishing -1 lets the blocked reader see end of stream before the loop
                    // exits.
                    result = rc
                    break
                }
            }
        }
    }

}
