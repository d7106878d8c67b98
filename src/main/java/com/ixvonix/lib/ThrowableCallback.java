/*
 * Base for coroutine completion handlers that can also be called as a function of a Throwable;
 * subclasses supply handleError.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CompletionHandlerBase;

public abstract class ThrowableCallback extends CompletionHandlerBase implements Function1<Throwable, Unit> {
    public abstract void handleError(Throwable error);
}
