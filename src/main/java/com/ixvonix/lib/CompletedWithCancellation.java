/*
 * Immutable pairing of a result with a cancellation callback. equals, hashCode and toString are
 * all defined over both fields, so two instances match only when their results and their callback
 * objects are equal.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * A completed result paired with the handler to run if it gets cancelled.
 */
public final class CompletedWithCancellation {

    public final Object result;

    public final Function1<Throwable, Unit> onCancellation;

    public CompletedWithCancellation(Object result, Function1<? super Throwable, Unit> onCancellation) {
        this.result = result;
        // The unchecked cast narrows Function1<? super Throwable, Unit> to Function1<Throwable,
        // Unit>; calling it with a Throwable still matches what the original handler accepts.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompletedWithCancellation)) {
            return false;
        } else {
            CompletedWithCancellation that = (CompletedWithCancellation) other;
            // Results are compared null-safely, so two instances with null results are equal when
            // their handlers are.
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onCancellation, that.onCancellation);
            }
        }
    }

    @Override
    public int hashCode() {
        Object result = this.result;
        // A null result contributes 0; onCancellation is dereferenced directly, so it must be
        // non-null for hashCode to work.
        return ((result == null ? 0 : result.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return StringUtils2.newBuilder("CompletedWithCancellation(result=").append(this.result).append(", onCancellation=").append(this.onCancellation).append(')').toString();
    }
}
