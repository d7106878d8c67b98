/*
 * Holds the shared default interpolator, taken from InterpolatorDefaults' single instance.
 */
package com.ixvonix.lib;

public final class InterpolatorConstants {
    public static final ValueInterpolator DEFAULT_INTERPOLATOR = InterpolatorDefaults.INSTANCE;
}
