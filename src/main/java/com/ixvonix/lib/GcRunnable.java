/*
 * Runnable that asks the JVM for a garbage collection when run.
 */
package com.ixvonix.lib;

public class GcRunnable implements Runnable {

    public GcRunnable(GcRunnableOwner owner) {
    }

    @Override 
    public void run() {
        System.gc();
    }
}
