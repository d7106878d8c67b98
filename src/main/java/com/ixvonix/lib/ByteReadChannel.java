/*
 * Declares a readable byte channel whose read calls take a Continuation and return Object,
 * following Kotlin's suspend convention of returning either a result or a suspension marker. Its
 * companion holds one shared empty channel that is created lazily on first request and closed at
 * once.
 */
package com.ixvonix.lib;

import java.util.Objects;
import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.core.ByteReadPacket;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import io.ktor.utils.io.core.internal.ChunkBuffer;
import io.ktor.utils.io.ByteBufferChannel;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface ByteReadChannel {
    ByteReadChannel.Companion INSTANCE = Companion.$$INSTANCE;

    boolean l();

    Object readAvailable(byte[] arg1, int arg2, int arg3, Continuation<? super Integer> arg4);

    Object readPacket(long arg1, int arg2, Continuation<? super ByteReadPacket> arg3);

    Object readAvailable(ChunkBuffer arg1, Continuation<? super Integer> arg2);

    boolean cancel(Throwable arg1);

    int getAvailableForRead();

    Throwable getClosedCause();

    final class Companion {
        public static final KProperty<Object>[] $$delegatedProperties;
        public static final Companion $$INSTANCE;
        /**
         * Lazy holder: the initializer runs on the first getValue, and every later call returns
         * that same closed channel.
         */
        public static final Lazy<ByteChannel> empty;

        static {
            // One property reference naming the Empty getter, kept as the delegated-property
            // metadata for the lazy value.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ByteReadChannel.Companion.class),
                    "Empty", "getEmpty()Lio/ktor/utils/io/ByteReadChannel;");
            Objects.requireNonNull(Reflection.factory);
            properties[0] = propertyReference;
            $$delegatedProperties = properties;
            $$INSTANCE = new Companion();
            // Assigned last, after the companion instance exists; no channel is built until
            // getEmpty is first called.
            empty = KtUtils.lazy(EmptyInitializer.INSTANCE);
        }

        public final io.ktor.utils.io.ByteReadChannel getEmpty() {
            return empty.getValue();
        }

        // Creates the shared empty channel: a fresh channel that is closed at once
        public static final class EmptyInitializer extends Lambda implements Function0 {
            public static final EmptyInitializer INSTANCE = new EmptyInitializer();

            @Override
            public Object invoke() {
                ByteBufferChannel channel = new ByteBufferChannel(false, he3.e, 8);
                // Closing before returning means every caller receives an already closed channel.
                KtUtils.close(channel);
                return channel;
            }

            public EmptyInitializer() {
                super(0);
            }
        }
    }

}
