package com.ixvonix.lib;

import io.ktor.utils.io.ByteWriteChannel;

/**
 * Combines InputChannel and Request2 with a handler for CoroutineJob events.
 */
public interface TaskEventHandler extends InputChannel, ByteWriteChannel {
    void handle(CoroutineJob event);
}
