/*
 * Shared constant state for tinted drawables. It holds the wrapped drawable's constant state
 * together with a tint list and tint mode. Each newDrawable call builds a TintedDrawable from this
 * state, with or without resources. The copy constructor takes every field from another state, or
 * keeps the defaults when given null.
 */
package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintUtils.DEFAULT_TINT_MODE;
    public Drawable.ConstantState wrappedState;

    public TintedDrawableState(TintedDrawableState tintedDrawableState) {
        if (tintedDrawableState != null) {
            this.changingConfigurations = tintedDrawableState.changingConfigurations;
            // The wrapped state and tint list are shared by reference with the source state.
            this.wrappedState = tintedDrawableState.wrappedState;
            this.tintList = tintedDrawableState.tintList;
            this.tintMode = tintedDrawableState.tintMode;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        int i = this.changingConfigurations;
        Drawable.ConstantState constantState = this.wrappedState;
        // Combines this state's own bits with the wrapped state's, so 0x1 | 0x4 gives 0x5. With no
        // wrapped state, only the state's own bits are returned.
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        return new TintedDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new TintedDrawable(this, resources);
    }
}
