/*
 * Callback with two result forms, a Long or a String, each tagged with an int.
 */
package com.ixvonix.lib;

public interface ResultCallback3 {
    void onLongResult(int i, Long l);

    void onStringResult(int i, String str);
}
