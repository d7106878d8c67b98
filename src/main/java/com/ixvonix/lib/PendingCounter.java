/*
 * Counts down a shared static counter that never goes below zero.
 */
package com.ixvonix.lib;

public class PendingCounter {
    public static int count = 0;



    /**
     * The keyword is not read, and the result is always 0.
     */
    public static float decrement(String keyword) {

        if (count > 0) count--;

        float v = 0;


        return v;

    }
}
