/*
 * Radio button whose constructor resolves styling through a theme-overlay-wrapped context, applies
 * an explicit buttonTint at once, and stores the useMaterialThemeColors flag. When the button is
 * attached with that flag on and no tint set, setUseMaterialThemeColors builds a four-state tint
 * from theme colors, once per instance, and applies it; turning the flag off clears the tint.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import com.google.android.material.R;

/**
 * Radio button that may be styled with the following attributes:
 *
 * <ul>
 *   <li>{@code buttonTint} - The color of the radio button
 *   <li>{@code useMaterialThemeColors} - A boolean indicating whether to tint the button with
 *       the theme's {@code colorControlActivated}, {@code colorOnSurface} and {@code colorSurface}.
 * </ul>
 */
public class MaterialRadioButton extends CompatRadioButton {
    public static final int DEF_STYLE_RES = MaterialStyle.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Rows cover each enabled/checked combination, a negative attribute meaning the state is
     * absent; row i pairs with colors[i] in the tint list.
     */
    public static final int[][] CHECKED_STATE_SET = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlayUtils.wrapWithThemeOverlay(context, attrs, R.attr.radioButtonStyle, DEF_STYLE_RES),
                attrs,
                R.attr.radioButtonStyle);

        // Reads from the wrapped context so overlay theme attributes resolve.
        context = getContext();

        TypedArray a =
                StyledAttributes.obtain(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        DEF_STYLE_RES);

        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(PreferenceUtils.getColorStateList(
                    context, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        // Defaults to false when the attribute is missing.
        useMaterialThemeColors =
                a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycled only after both attributes have been read.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and cached, so later theme color changes are not picked up by this
        // instance.
        if (materialThemeTintList == null) {
            int colorControlActivated = ThemeColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeColors.getColor(this, R.attr.colorSurface);
            int[] colors = new int[CHECKED_STATE_SET.length];
            // Enabled and checked uses colorControlActivated at full strength with colorSurface;
            // enabled and unchecked uses colorOnSurface at 0.54, and both disabled states use it
            // at 0.38.
            colors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(CHECKED_STATE_SET, colors);
        }
        return materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing tint, from XML buttonTint or set earlier, takes precedence over the theme
        // colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /** Sets whether to use the theme's colorControlActivated, colorOnSurface and colorSurface for the tint list. */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Clears any tint, including one that came from buttonTint.
            setButtonTintList(null);
        }
    }
}
