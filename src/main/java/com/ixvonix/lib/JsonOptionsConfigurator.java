/*
 * Supplies builder lambdas for a Json instance. invoke receives the settings object and turns
 * lenient parsing off, rejects unknown keys, allows special floating-point values and turns array
 * polymorphism off. The two shared instances differ only in mode, and both mode branches apply the
 * same settings.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class JsonOptionsConfigurator extends Lambda implements Function1 {
    public static final JsonOptionsConfigurator defaultConfig = new JsonOptionsConfigurator(0);
    public static final JsonOptionsConfigurator extraConfig = new JsonOptionsConfigurator(1);
    public final int mode;

    public JsonOptionsConfigurator(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                JsonSettings Json = (JsonSettings) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.lenient = false;
                Json.ignoreUnknownKeys = false;
                Json.allowSpecialFloatingPointValues = true;
                Json.useArrayPolymorphism = false;
                return UnitValue.INSTANCE;
            }
            case 1: {
                JsonSettings receiver = (JsonSettings) obj;
                Intrinsics.checkNotNullParameter(receiver, "$this$Json");
                receiver.lenient = false;
                receiver.ignoreUnknownKeys = false;
                receiver.allowSpecialFloatingPointValues = true;
                receiver.useArrayPolymorphism = false;
                return UnitValue.INSTANCE;
            }
            // Any mode other than 0 or 1 throws a NullPointerException, since throw null raises
            // one.
            default: throw null;
        }
    }
}
