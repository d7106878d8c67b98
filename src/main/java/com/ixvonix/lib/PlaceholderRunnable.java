/*
 * A Runnable whose run method does nothing when executed.
 */
package com.ixvonix.lib;

public class PlaceholderRunnable implements Runnable {
    @Override
    public void run() {

    }
}
