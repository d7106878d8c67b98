/*
 * IS_DEVELOPMENT is true only when the system property io.ktor.development reads "true", ignoring
 * case; a missing property gives false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class KtorDevelopment {
    public static final KtorDevelopment INSTANCE = null;
    public static final boolean IS_DEVELOPMENT = Intrinsics.areEqual(Boolean.valueOf(Boolean.parseBoolean(System.getProperty("io.ktor.development"))), Boolean.TRUE);

}
