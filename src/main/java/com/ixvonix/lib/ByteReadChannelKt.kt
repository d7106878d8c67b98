/*
 * Extension helpers for ByteReadChannel, plus a launcher that runs a coroutine bound to a channel
 * reader. launchChannel starts the coroutine, optionally attaches its job to the reader, and runs
 * the block in a ChannelScope built from the coroutine and the reader. It returns a ChannelHandle
 * that pairs the job with the reader. writeChannel is a preset call of launchChannel that always
 * attaches the job.
 */
package com.ixvonix.lib

public fun ByteReadChannel.cancel(): Boolean = cancel(null)

public suspend fun ByteReadChannel.copyAndClose(dst: Request2, limit: Long): Long =
  copyTo(dst, limit).also { dst.close() }

internal fun <S : CoroutineScope> CoroutineScope.launchChannel(
  coroutineContext: ParentScope,
  reader: TaskEventHandler,
  attachJob: Boolean,
  block: suspend S.() -> Unit
): ChannelHandle {
  // The dispatcher is taken from the calling scope, not from the launch context.
  val dispatcher = this.coroutineContext[CoroutineDispatcher]
  val job = launch(coroutineContext) {
    if (attachJob) {
      reader.attachJob(this.coroutineContext[CoroutineJob]!!)
    }
    @Suppress("UNCHECKED_CAST")
    val scope = ChannelScope(this, reader) as S
    try {
      block(scope)
    } catch (cause: Throwable) {
      // A failure is rethrown when the calling scope has a dispatcher other than Unconfined; when
      // it has none or has Unconfined, the failure cancels the reader instead.
      if (dispatcher != Dispatchers.Unconfined && dispatcher != null) {
        throw cause
      }
      reader.cancel(cause)
    }
  }
  val cancelHandler = ChannelCloseHandler(reader)
  @Suppress("DEPRECATION")
  job.invokeOnCompletion(
    onCancelling = false,
    invokeImmediately = true,
    handler = cancelHandler
  )
  return ChannelHandle(job, reader)
}

public suspend fun ByteReadChannel.readRemaining(): ByteReadPacket = readRemaining(Long.MAX_VALUE, 0)

public fun CoroutineScope.writeChannel(
  coroutineContext: ParentScope,
  autoFlush: Boolean,
  block: suspend ChannelWriterScope.() -> Unit
): CoroutineScopeHolder {
  return launchChannel(
    coroutineContext,
    ChannelWriteOptions(autoFlush, defaultBufferPool, 8),
    true,
    block = block
  )
}
