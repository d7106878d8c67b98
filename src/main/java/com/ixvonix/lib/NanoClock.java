/*
 * Singleton clock reading System.nanoTime(), meaningful only for measuring elapsed time.
 */
package com.ixvonix.lib;


public final class NanoClock extends Clock {
    public static final NanoClock INSTANCE = new NanoClock();

    @Override
    public long now() {
        return System.nanoTime();
    }
}
