/*
 * Check box that can tint its button from the Material theme colors of its surface. The
 * constructor wraps the context in the Material check box theme overlay and reads the buttonTint
 * and useMaterialThemeColors attributes. A theme-colored tint list is built lazily and cached. It
 * is applied from setUseMaterialThemeColors, or on attach when the flag is on and no tint has been
 * set yet, so an explicit buttonTint takes precedence.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.R;

public class MaterialThemeCheckBox extends BaseCheckBox {

    public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * The state sets are checked in order and the first match wins. A negative attribute means the
     * state must be absent. Each row lines up with the same index in the colors array.
     */
    public static final int[][] CHECKED_STATES =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Cached theme-colored tint list, built once on first use.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        super(
                ThemeOverlayUtils.wrapWithThemeOverlay(
                        context, attrs, R.attr.checkboxStyle, DEF_STYLE_RES),
                attrs,
                R.attr.checkboxStyle);

        // The context is read back from the view because the one passed in was wrapped with the
        // overlay, and the attributes must resolve against the overlay.
        Context context2 = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context2, attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, DEF_STYLE_RES);

        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            ColorStateList colorStateList = PreferenceUtils.getColorStateList(context2, a, R.styleable.MaterialCheckBox_buttonTint);
            setButtonTintList(colorStateList);
        }

        // When buttonTint is present, the tint is already set here, so onAttachedToWindow leaves
        // it alone.
        useMaterialThemeColors =
                a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray must be recycled after its last read.
        a.recycle();
    }

    /**
     * Sets whether to use the theme colors of the surface the component was placed on as the theme
     * colors. Explicitly set tint values take precedence over this setting.
     *
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the button tint entirely, including a tint that was set
            // explicitly.
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] colors = new int[CHECKED_STATES.length];

            // The colors are resolved from this view's themed context, so the list reflects the
            // theme in effect when it is first requested.
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // Checked.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            // Unchecked.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            // Disabled checked.
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            // Disabled unchecked.
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(CHECKED_STATES, colors);
        }

        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when no tint list is set, so a tint from XML or code is
        // kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }
}
