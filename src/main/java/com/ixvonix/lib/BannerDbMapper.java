/*
 * Singleton function reference that adapts seven untyped arguments to the BannerDb.Impl
 * constructor. This lets the constructor serve as a seven-argument row mapper.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BannerDbMapper extends FunctionReferenceImpl implements Function7 {
    public static final BannerDbMapper INSTANCE = new BannerDbMapper();

    public BannerDbMapper() {
        // Arity 7 and the signature describe the target: String, String, long, three Strings,
        // long.
        super(7, BannerDb.Impl.class, "<init>", "<init>(Ljava/lang/String;Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;J)V", 0);
    }

    @Override
    public Object invoke(Object id, Object title, Object type, Object bannerImg, Object referenceKey, Object url, Object priority) {
        // Numeric arguments are taken as Number and narrowed with longValue. A wrong type throws
        // ClassCastException.
        return new BannerDb.Impl((String) id, (String) title, ((Number) type).longValue(), (String) bannerImg,
                (String) referenceKey, (String) url, ((Number) priority).longValue());
    }
}
