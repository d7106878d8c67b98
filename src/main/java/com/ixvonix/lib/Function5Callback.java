/*
 * Typed five-argument function marker that declares no invoke method.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface Function5Callback<P1, P2, P3, P4, P5, R> extends Function<R> {

}
