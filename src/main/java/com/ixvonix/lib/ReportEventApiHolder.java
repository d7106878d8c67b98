package com.ixvonix.lib;

import com.norsalix.art.request.ReportEventApi;

import java.util.Objects;

/**
 * Holds the report-event API, built lazily on first access of api from the URL stored in
 * preferences.
 */
public final class ReportEventApiHolder {
    public static final Companion Companion = new Companion(null);
    public static final Lazy<ReportEventApi> api = CommonUtils.lazy(ReportEventApiProvider.INSTANCE);

    public static final class Companion {
        public static final KProperty<Object>[] properties;
        static {
            // One entry: the reference to the mApi property.
            KProperty[] props = new KProperty[1];
            PropertyAccessor2 property =
                new PropertyAccessor2(ReflectionHelper.createKClass(Companion.class),
                    "mApi", "getMApi()Lcom/norsalix/art/request/ReportEventApi;");
            Objects.requireNonNull(ReflectionHelper.REFLECTION_FACTORY);
            props[0] = property;
            properties = props;
        }

        public Companion() {
        }

        /**
         * Does the same as the no-argument constructor; the marker is ignored.
         */
        public Companion(NoOp marker) {
        }
    }
}
