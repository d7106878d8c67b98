/*
 * Holds one shared default event flow, built once when the class initializes.
 */
package com.ixvonix.lib;

public final class DefaultFlowHolder {
    public static final EventFlow<OutputChannel> DEFAULT_FLOW =
            new DefaultEventFlow(0, 0, null, 7);
}
