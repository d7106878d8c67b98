/*
 * Supplies the current wall-clock time in epoch milliseconds from System.currentTimeMillis.
 */
package com.ixvonix.lib;

public class SystemTimeProvider implements TimeProvider {
    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
