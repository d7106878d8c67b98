/*
 * Lets a result be held either as a plain value or as a Failure wrapping a Throwable;
 * exceptionOrNull tells the two apart by type alone.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Result2<T> implements Serializable {
    /**
     * Any object that is not a Failure, null included, counts as success and yields null; a
     * Failure wrapping an IOException yields that same exception.
     */
    public static final Throwable exceptionOrNull(Object result) {
        Throwable exception;
        if (result instanceof Result2.Failure) {
            exception = ((Result2.Failure)result).exception;
        } else {
            exception = null;
        }

        return exception;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            // A null exception is rejected at once, so hashCode and toString can rely on it.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object other) {
            // Throwable does not override equals, so unless a subclass does, two failures match
            // only when they wrap the same exception instance.
            return other instanceof Result2.Failure && Intrinsics.areEqual(this.exception, ((Result2.Failure)other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringUtils2.newBuilder("Failure(");
            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }
}
