package com.ixvonix.lib

// Copies this channel into the target; on failure this channel is cancelled with the cause.
suspend fun ByteReadChannel.mapEngineExceptions(target: TaskEventHandler) {
    try {
        // Long.MAX_VALUE places no practical limit on the copy.
        copyAndClose(target, Long.MAX_VALUE)
    } catch (e: Throwable) {
        // The exception is swallowed here; the caller never sees it.
        cancel(e)
    }
}
