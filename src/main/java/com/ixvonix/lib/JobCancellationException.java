/*
 * Cancellation exception tied to a job, with an optional cause. Equality and hashing use the
 * message, the job and the cause, and the stack trace is kept empty.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CopyableThrowable;
import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException implements CopyableThrowable {

    public final CoroutineJob job;

    public JobCancellationException(String str, Throwable th, CoroutineJob coroutineJob) {
        super(str);
        job = coroutineJob;
        // A null cause is not passed on, so the cause stays unset.
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public Throwable createCopy() {
        // Returning null tells the coroutines machinery that no copy is available.
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JobCancellationException)) {
            return false;
        }
        JobCancellationException other = (JobCancellationException) obj;
        if (!Intrinsics.areEqual(other.getMessage(), getMessage()) || !Intrinsics.areEqual(other.job, job) || !Intrinsics.areEqual(other.getCause(), getCause())) {
            return false;
        }
        return true;
    }

    @Override
    public Throwable fillInStackTrace() {
        // This runs from the Throwable constructor. It skips capturing the stack and stores an
        // empty trace instead.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        String message = getMessage();
        // Hashing requires a non-null message and job: checkNotNull throws on a null message, and
        // job.hashCode() fails on a null job. Equals has no such requirement.
        Intrinsics.checkNotNull(message);
        int hashCode = message.hashCode();
        int hashCode2 = job.hashCode();
        int i = ((hashCode * 31) + hashCode2) * 31;
        Throwable cause = getCause();
        return i + (cause == null ? 0 : cause.hashCode());
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + job;
    }
}
