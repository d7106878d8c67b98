/*
 * Joins Invocable and Kotlin's Function into one generic type that adds no members of its own.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface CombinedResult<R> extends Invocable<R>,
    Function<R> {

}
