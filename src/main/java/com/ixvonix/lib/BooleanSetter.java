/*
 * Callback contract for storing a boolean value under a string key.
 */
package com.ixvonix.lib;

public interface BooleanSetter {

    void putBoolean(String key, boolean value);
}
