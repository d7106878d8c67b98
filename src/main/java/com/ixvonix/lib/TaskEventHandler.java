package com.ixvonix.lib;

import android.view.InputChannel;

/**
 * Combines InputChannel and Request2 with a handler for CoroutineJob events.
 */
public interface TaskEventHandler extends InputChannel, Request2 {
    void handle(CoroutineJob event);
}
