/*
 * Callback that receives one value of type T through onValue.
 */
package com.ixvonix.lib;

public interface ValueCallback2<T> {
    void onValue(T t);
}
