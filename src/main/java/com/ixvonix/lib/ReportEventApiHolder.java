/*
 * Holds the event report API as a process-wide lazy value. The Retrofit service is built by
 * ReportEventApiProvider once, under the synchronization of Kotlin's default lazy, on first
 * access, and is reused afterwards. The companion keeps a one-element array with a Kotlin property
 * reference to the mApi getter.
 */
package com.ixvonix.lib;

import com.norsalix.art.request.ReportEventApi;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ReportEventApiHolder {
    public static final Companion Companion = new Companion(null);
    public static final Lazy<ReportEventApi> api = LazyKt.lazy(ReportEventApiProvider.INSTANCE);

    public static final class Companion {
        public static final KProperty<Object>[] properties;
        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl property =
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                    "mApi", "getMApi()Lcom/norsalix/art/request/ReportEventApi;");
            Objects.requireNonNull(ReflectionHelper.REFLECTION_FACTORY);
            props[0] = property;
            properties = props;
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; both constructors do nothing.
         */
        public Companion(NoOp marker) {
        }
    }
}
