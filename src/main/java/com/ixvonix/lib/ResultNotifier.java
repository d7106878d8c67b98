/*
 * Runnable that delivers a finished Lottie task's result to its listeners. It does nothing while
 * the result is null; a non-null value goes to every success listener, otherwise the stored error
 * goes to every failure listener, with a one-time warning instead when none are registered.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieLogger;

public class ResultNotifier implements Runnable {
    public final LottieTask task;

    public ResultNotifier(LottieTask lottieTask) {
        this.task = lottieTask;
    }

    @Override
    public void run() {
        if (this.task.result != null) {
            Result3 result = this.task.result;
            Object obj = result.value;
            if (obj != null) {
                LottieTask lottieTask = this.task;
                synchronized (lottieTask) {
                    // Listeners are copied before iterating, so a listener that adds or removes
                    // listeners on the task during its callback does not disturb the loop.
                    for (Object listener : new ArrayList(lottieTask.successListeners)) {
                        ((LottieListener) listener).onResult(obj);
                    }
                }
                return;
            }
            LottieTask lottieTask2 = this.task;
            Throwable th = result.error;
            synchronized (lottieTask2) {
                ArrayList arrayList = new ArrayList(lottieTask2.failureListeners);
                if (arrayList.isEmpty()) {
                    LottieLogger.logWarningOnceWithError("Lottie encountered an error but no failure listener was added:", th);
                    return;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((LottieListener) it.next()).onResult(th);
                }
            }
        }
    }
}
