/*
 * Lists six tracking event names in a fixed order, from start through complete, then progress.
 */
package com.ixvonix.lib;

public class VastTrackingEvents
{
    public static final String[] trackingEvents = new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "progress"};
}
