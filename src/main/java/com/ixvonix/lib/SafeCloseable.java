/*
 * Abstract coroutine dispatcher that can also be closed. The static block only checks at class
 * load that the dispatcher key and the safe-cast instance are non-null; it stores nothing.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

public abstract class SafeCloseable extends CoroutineDispatcher implements Closeable {
    static {
        CoroutineDispatcher.Key baseKey = CoroutineDispatcher.Key;
        DispatcherSafeCast safeCast = DispatcherSafeCast.INSTANCE;
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    }
}
