/*
 * Singleton ResultCallback2 whose onAdFailedToLoad null-checks the given result and then throws.
 */
package com.ixvonix.lib;

import java.util.Objects;
import kotlin.Result;

public final class NullSubscriber implements ResultCallback2 {
    public static final ResultCallback2 INSTANCE = new NullSubscriber();

    // Always fails with a NullPointerException
    @Override
    public final void onAdFailedToLoad(Result result) {
        Objects.requireNonNull(result);
        Objects.requireNonNull(null);
        throw null;
    }
}
