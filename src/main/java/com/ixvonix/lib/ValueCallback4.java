/*
 * Single-method callback that receives one value of type T.
 */
package com.ixvonix.lib;

public interface ValueCallback4<T> {
    void accept(T value);
}
