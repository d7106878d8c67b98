/*
 * Callback with one failure path taking a Throwable and one success path carrying a value of type
 * T.
 */
package com.ixvonix.lib;

public interface ResultCallback4<T> {
    void onError(Throwable th);

    void onSuccess(T t);
}
