package com.ixvonix.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Utility for applying overlays on themes at view inflation time.
 */
public class ThemeOverlayUtils {

    /**
     * Index 0 is android:theme and index 1 is the app's theme attribute. getResourceId below
     * depends on this order.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, ThemeAttrs.theme};

    public static final int[] overlayAttrs = {ThemeAttrs.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(
        Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Create and apply the overlay theme from the view's attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means no materialThemeOverlay is set, and the context is returned unchanged.
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Skips wrapping again when the context already carries this same overlay, so repeated
        // inflation does not stack wrappers.
        boolean needsOverlay = !(context instanceof ThemedContextWrapper)
            || ((ThemedContextWrapper) context).themeResource != themeOverlayId;
        if (themeOverlayId != 0 && needsOverlay) {
            // Wrap the context so that to retrieve a resource an overlay is applied.
            ThemedContextWrapper themedContext = new ThemedContextWrapper(context, themeOverlayId);

            // It may also be defined as an XML attribute on the view.
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            // Prefer android:theme, falling back to the app's theme attribute.
            int themeId = androidThemeId != 0 ? androidThemeId : appThemeId;
            if (themeId != 0) {
                // applyStyle with force true runs after the overlay. The view's own theme
                // therefore overrides the overlay where both define an attribute.
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
