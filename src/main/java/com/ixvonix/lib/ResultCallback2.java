/*
 * Callback that receives one kotlin.Result, holding either a T value or a failure.
 */
package com.ixvonix.lib;

import kotlin.Result;

public interface ResultCallback2<T> {
    void onResult(Result<T> result);
}
