/*
 * Parking implementation over LockSupport, shared as one instance; park times are in nanoseconds.
 */
package com.ixvonix.lib;

import java.util.concurrent.locks.LockSupport;
import io.ktor.utils.io.jvm.javaio.Parking;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadParker implements Parking {
    public static final ThreadParker INSTANCE = new ThreadParker();

    @Override
    public void park(long time) {
        // Negative times are rejected with IllegalArgumentException; zero is passed through.
        boolean isValid = time >= 0L;
        if (isValid == false) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        LockSupport.parkNanos(time);
    }

    @Override
    public void unpark(Object token) {
        // The token must be a Thread: anything else fails the cast, and null fails the check
        // below.
        Thread thread = (Thread) token;
        Intrinsics.checkNotNullParameter(thread, "token");
        LockSupport.unpark(thread);
    }
}
