/*
 * Contract for a named callable that takes untyped variadic arguments.
 */
package com.ixvonix.lib;

public interface Invocable<R> {

    String getName();

    R invoke(Object... objArr);
}
