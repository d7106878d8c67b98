/*
 * Formats one value of type T as a String.
 */
package com.ixvonix.lib;

public interface Stringifier<T> {
    String format(T t);
}
