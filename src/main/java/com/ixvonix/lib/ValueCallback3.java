/*
 * Callback that receives a single value of type T.
 */
package com.ixvonix.lib;

public interface ValueCallback3<T> {
    void onValue(T value);
}
