package com.ixvonix.lib;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import io.ktor.http.Headers;
import io.ktor.utils.io.ByteWriteChannel;
import io.ktor.utils.io.ByteReadChannel;

/**
 * Base type with optional id, extra data and default headers.
 */
public abstract class Source {

    public Source() {
    }

    /**
     * Returns the default headers.
     */
    public Headers getDefault() {
        // Throws NullPointerException if the companion is null; otherwise every caller gets the
        // same shared EMPTY instance.
        Objects.requireNonNull(Headers.Companion);
        return Headers.Defaults.EMPTY;
    }

    /**
     * Ignores its argument; the nested subclasses pass null only to select this constructor.
     */
    public Source(DefaultConstructorMarker marker) {
    }

    /**
     * Provides a [ByteReadChannel] with the data of this source.
     */
    public abstract static class Item extends Source {
        public Item() {
            super(null);
        }

        public abstract ByteReadChannel getValue();
    }

    /**
     * Processes a [Request2] and reports through the given continuation.
     */
    public abstract static class Processor extends Source {
        public Processor() {
            super(null);
        }

        public abstract Object process(ByteWriteChannel request, Continuation<? super Unit> continuation);
    }

    /**
     * Provides its data as a byte array.
     */
    public abstract static class Bytes extends Source {
        public Bytes() {
            super(null);
        }

        public abstract byte[] toBytes();
    }

    /**
     * Extra information for content; null by default.
     */
    public Extra getExtra() {
        // Subclasses override getExtra and getId when they carry data; the base reports none.
        return null;
    }

    /**
     * Optional identifier; null by default.
     */
    public Long getId() {
        return null;
    }

    /**
     * Variant without additional members.
     */
    public abstract static class Empty extends Source {
        public Empty() {
            super(null);
        }
    }
}
