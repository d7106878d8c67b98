/*
 * Accepts WorkSpec objects through enqueue and cancels them by work spec id.
 */
package com.ixvonix.lib;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecScheduler {
    void cancel(String workSpecId);

    void enqueue(WorkSpec... workSpecs);
}
