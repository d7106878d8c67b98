/*
 * One-method callback that hands over a single value of type T.
 */
package com.ixvonix.lib;

public interface ValueCallback<T> {
    void onValue(T value);
}
