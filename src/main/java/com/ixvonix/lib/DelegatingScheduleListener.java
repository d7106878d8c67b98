/*
 * A schedule listener that only holds the scheduler config it was built with.
 */
package com.ixvonix.lib;

public class DelegatingScheduleListener implements ScheduleSource.ScheduleListener {
    public final SchedulerConfig source;

    public DelegatingScheduleListener(SchedulerConfig source) {
        this.source = source;
    }
}
