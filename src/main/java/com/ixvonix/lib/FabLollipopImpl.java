/*
 * Handles elevation and padding for a floating action button through the platform's elevation and
 * translationZ view properties. On API 21 exactly, elevation changes only refresh the drawable
 * state, and onDrawableStateChanged sets elevation and translationZ by hand from the pressed,
 * focused and hovered states. On other levels, onElevationsChanged installs a StateListAnimator
 * that animates to the same values. Padding comes either from the superclass or from a symmetric
 * touch-target inset; shadow changes always refresh it, and elevation changes refresh it when
 * shouldAddPadding is true.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class FabLollipopImpl extends FloatingActionButtonImpl {
    public FabLollipopImpl(FloatingActionButton floatingActionButton, ShadowDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override // com.ixvonix.lib.FabImpl
    public float getElevation() {
        return this.view.getElevation();
    }

    @Override // com.ixvonix.lib.FabImpl
    public void getPadding(Rect rect) {
        // There are three cases: when the delegate's flag is set, the superclass computes the
        // padding; otherwise, unless touch-target padding is ignored, half the gap to the minimum
        // touch size is used on every side; if it is ignored, the padding is zero.
        if (((FloatingActionButton.b) this.shadowDelegate).this$0.o) {
            super.getPadding(rect);
        } else if (!ignoresTouchTargetPadding()) {
            // Integer division truncates. For example, a minimum of 48 and a size of 40 give 4 on
            // each side, while a size of 39 gives (48-39)/2 = 4, losing one pixel.
            int sizeDimension = (this.minTouchTargetSize - this.view.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override // com.ixvonix.lib.FabImpl
    public void jumpDrawableToCurrentState() {
    }

    @Override // com.ixvonix.lib.FabImpl
    public void onCompatShadowChanged() {
        updatePadding();
    }

    @Override // com.ixvonix.lib.FabImpl
    public void onDrawableStateChanged(int[] iArr) {
        // Only API 21 sets these values by hand here; other levels rely on the StateListAnimator
        // built in onElevationsChanged.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.view.isEnabled()) {
                this.view.setElevation(elevation);
                // Pressed is checked first, so a view that is both pressed and focused gets the
                // pressed translationZ.
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(pressedTranslationZ);
                } else if (this.view.isFocused() || this.view.isHovered()) {
                    this.view.setTranslationZ(hoveredFocusedTranslationZ);
                } else {
                    this.view.setTranslationZ(0.0f);
                }
            } else {
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        }
    }

    @Override // com.ixvonix.lib.FabImpl
    public void onElevationsChanged(float f, float f2, float f3) {
        // The arguments are the base elevation, the translationZ for hovered or focused states,
        // and the translationZ for the pressed state, matching the state sets each one is mapped
        // to below.
        int i = Build.VERSION.SDK_INT;
        if (i == 21) {
            this.view.refreshDrawableState();
        } else {
            // A StateListAnimator uses the first state set that matches, so pressed is added
            // before hover and focus, and plain enabled comes after them, just before the empty
            // set.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(f, f3));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
            stateListAnimator.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
            // For an enabled idle button, the elevation is set instantly and translationZ then
            // falls to 0 over 100 ms; on API 22 to 24, a 100 ms step that holds the current
            // translationZ is played first, so the return takes 200 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{f}).setDuration(0L));
            if (i >= 22 && i <= 24) {
                ImageButton imageButton = this.view;
                arrayList.add(ObjectAnimator.ofFloat(imageButton, View.TRANSLATION_Z, new float[]{imageButton.getTranslationZ()}).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_INTERPOLATOR);
            stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, animatorSet);
            // The empty state set catches disabled buttons and drops both elevation and
            // translationZ to 0.
            stateListAnimator.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.view.setStateListAnimator(stateListAnimator);
        }
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override // com.ixvonix.lib.FabImpl
    public void setRippleColor(ColorStateList colorStateList) {
    }

    @Override // com.ixvonix.lib.FabImpl
    public boolean shouldAddPadding() {
        // Uses the same condition as getPadding: padding is skipped only when the flag is clear
        // and touch-target padding is ignored, which is the case where getPadding returns zeros.
        return ((FloatingActionButton.b) this.shadowDelegate).this$0.o || !ignoresTouchTargetPadding();
    }

    @Override // com.ixvonix.lib.FabImpl
    public void updateFromViewRotation() {
    }

    public final Animator createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The elevation jumps at once (0 ms) while translationZ animates over 100 ms, both started
        // together.
        animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{f}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{f2}).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_INTERPOLATOR);
        return animatorSet;
    }
}
