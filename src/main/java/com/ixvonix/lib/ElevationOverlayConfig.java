/*
 * Captures the theme's elevation overlay settings once, at construction: whether the overlay is
 * enabled, the overlay and surface colors, and the display density. Each theme attribute is
 * resolved with false or 0 passed as its default. All fields are final, so a theme change needs a
 * new instance.
 */
package com.ixvonix.lib;

import android.content.Context;

public class ElevationOverlayConfig {

    public final boolean elevationOverlayEnabled;

    public final int elevationOverlayColor;

    public final int surfaceColor;

    public final float density;

    public ElevationOverlayConfig(Context context) {
        elevationOverlayEnabled =
            PreferenceUtils
                .resolveBoolean(
                    context,
                    ThemeAttrs.elevationOverlayEnabled,
                    false);
        elevationOverlayColor =
            StringUtils
                .resolveColor(
                    context,
                    ThemeAttrs.elevationOverlayColor,
                    0);
        surfaceColor =
            StringUtils
                .resolveColor(
                    context,
                    ThemeAttrs.colorSurface,
                    0);
        // Density is the dp-to-pixel factor; for example, 2.0 makes 4 dp span 8 pixels.
        density =
            context
                .getResources()
                .getDisplayMetrics()
                .density;
    }
}
