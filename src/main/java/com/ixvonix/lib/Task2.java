/*
 * Task contract adding a delay in milliseconds, a priority and an execute action to BaseTask.
 */
package com.ixvonix.lib;

public interface Task2 extends BaseTask {
    long getDelayMillis();

    void execute();

    int getPriority();
}
