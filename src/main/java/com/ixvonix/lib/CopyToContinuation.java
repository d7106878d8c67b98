/*
 * Holds the saved state of StreamUtils.copyTo between suspensions: the input, output and buffer,
 * the offset, remaining and copied counts, and the resume result and label.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "io.ktor.utils.io.jvm.javaio.WritingKt", f = "Writing.kt", l = {22}, m = "copyTo")
public final class CopyToContinuation extends ContinuationImpl {
    public Object input;
    public Object output;
    public Object buffer;
    public long offset;
    public long remaining;
    public long copied;
    public Object result;
    public int label;

    public CopyToContinuation(Continuation<? super CopyToContinuation> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before copyTo is re-entered with null and zero arguments,
        // so that call works from the fields saved here, not from its parameters.
        this.label |= Integer.MIN_VALUE;
        return StreamUtils.copyTo(null, null, 0L, this);
    }
}
