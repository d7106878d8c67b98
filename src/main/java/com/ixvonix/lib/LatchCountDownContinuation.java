/*
 * Task continuation that counts the latch down once when the task finishes, without looking at its
 * result or exception. It returns null.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.FilenameFilter;
import java.util.concurrent.CountDownLatch;

public final class LatchCountDownContinuation implements Continuation {
    public final CountDownLatch latch;

    public LatchCountDownContinuation(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public Object then(Task task) {
        CountDownLatch latch = this.latch;
        FilenameFilter filter = ReportFileUtils.FILE_FILTER;
        latch.countDown();
        return null;
    }
}
