/*
 * A function from a Throwable to a unit value, with subclasses defining how the error is handled.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;

public abstract class ErrorHandler implements Function1<Throwable, UnitValue> {
    public abstract void onError(Throwable t);
}
