package com.ixvonix.lib;

/**
 * Combines InputChannel and Request2 with a handler for CoroutineJob events.
 */
public interface TaskEventHandler extends InputChannel, Request2 {
    void handle(CoroutineJob event);
}
