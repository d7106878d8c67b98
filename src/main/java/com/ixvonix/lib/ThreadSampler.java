/*
 * Samples the stack of one thread: each captureStack call keeps the raw frames as the last trace
 * and stores a text copy keyed by capture time, keeping at most the 20 newest text samples. The
 * samples and the last trace are static, so every instance shares them, and getLastStackTrace
 * reads under the samples lock.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;

public final class ThreadSampler extends Monitor {
    /**
     * Insertion order makes the first key the oldest sample, which the eviction below removes; two
     * captures in the same millisecond share a key, and the later replaces the earlier.
     */
    public static final LinkedHashMap<Long, String> samples = new LinkedHashMap<>();
    public static StackTraceElement[] lastStackTrace = new StackTraceElement[0];
    public final Thread thread;
    public final int maxSamples;

    public ThreadSampler(Thread thread, long delay, Monitor.TaskCallback taskCallback, int flags) {
        super(delay, null);
        this.thread = thread;
        // The limit is fixed at 20 whatever arguments are passed.
        this.maxSamples = 20;
    }

    public final StackTraceElement[] getLastStackTrace() {
        StackTraceElement[] stackTraceElementArr;
        synchronized (samples) {
            stackTraceElementArr = ThreadSampler.lastStackTrace;
        }
        return stackTraceElementArr;
    }

    @Override
    public void captureStack() {
        StringBuilder sb = new StringBuilder();
        Thread thread = this.thread;
        StackTraceElement[] stackTrace = thread.getStackTrace();
        lastStackTrace = stackTrace;
        for (StackTraceElement stackTraceElement : stackTrace) {
            sb.append(stackTraceElement.toString());
            // Each frame becomes one line of the sample text, ended by CRLF.
            sb.append("\r\n");
        }
        synchronized (samples) {
            // Drop the oldest sample once the limit is reached.
            if (samples.size() == maxSamples && maxSamples > 0) {
                // Removing one entry before each insert holds the size at maxSamples; for example
                // the 21st capture evicts the first.
                samples.remove(samples.keySet().iterator().next());
            }
            long currentTimeMillis = System.currentTimeMillis();
            String trace = sb.toString();
            samples.put(currentTimeMillis, trace);
        }
    }
}
