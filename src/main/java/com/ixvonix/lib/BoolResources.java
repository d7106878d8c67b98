/*
 * Holds three integer resource ids for boolean values as compile-time constants.
 */
package com.ixvonix.lib;

public final class BoolResources {
    public static final int enable_system_alarm_service_default = 2131034115;
    public static final int enable_system_job_service_default = 2131034116;
    public static final int workmanager_test_configuration = 2131034120;
}
