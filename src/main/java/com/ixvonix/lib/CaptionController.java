/*
 * Manages the error and helper captions shown under a TextInputLayout. Captions live in a
 * horizontal row that is created on first use and added to the layout. Views added with index 0 or
 * 1 stack inside a weighted frame in that row, and other views sit beside the frame. Caption state
 * is an int: 0 is none, 1 is error and 2 is helper. captionToShow holds the wanted state and
 * captionDisplayed the state on screen. setCaptionDisplayState moves from one to the other, either
 * at once or through a fade-and-slide AnimatorSet that stays in currentAnimator until it ends.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CaptionController {
    /**
     * Slide distance in pixels; a caption that is coming in starts this far above its rest
     * position.
     */
    public final float captionTranslationY;
    public final Context context;
    public Animator currentAnimator;
    public LinearLayout aboveTextEditBox;
    /**
     * Counts views added through addCaptionView and not yet removed; when it drops to 0 the row is
     * hidden.
     */
    public int activeCaptionViewCount;
    public FrameLayout currentCaptionView;
    public boolean errorEnabled;
    public CharSequence errorText;
    public TextView errorView;
    public CharSequence errorContentDescription;
    public int errorTextAppearance;
    public ColorStateList errorViewTextColor;
    public boolean helperTextEnabled;
    public CharSequence helperText;
    public TextView helperTextView;
    public int helperTextViewTextAppearance;
    public ColorStateList helperTextViewTextColor;
    public final TextInputLayout textInputView;
    public Typeface typeface;
    /**
     * Wanted caption state (0 none, 1 error, 2 helper); captionDisplayed below lags behind it
     * until an animated change ends.
     */
    public int captionToShow = 0;
    public int captionDisplayed = 0;

    public CaptionController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputView = textInputLayout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Adds animators for one caption view whose own state is i, during a move from state i2 to
     * state i3. Nothing is added if the view is null, z is false, or the view is neither leaving
     * nor entering. The entering view fades to alpha 1 over 167 ms and slides from
     * -captionTranslationY to 0 over 217 ms; the leaving view only fades to 0. Example: moving
     * from error (1) to helper (2) fades the error out, while the helper fades in and slides down.
     */
    public final void addCaptionAnimators(List<Animator> list, boolean z, TextView textView, int i, int i2, int i3) {
        if (textView != null && z && (i == i3 || i == i2)) {
            boolean z2 = true;
            if (i3 != i) {
                z2 = false;
            }
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.ALPHA, z2 ? 1.0f : 0.0f);
            ofFloat.setDuration(167L);
            ofFloat.setInterpolator(AnimInterpolators.fadeInterpolator);
            list.add(ofFloat);
            if (i3 == i) {
                float f = this.captionTranslationY;
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -f, 0.0f);
                ofFloat2.setDuration(217L);
                ofFloat2.setInterpolator(AnimInterpolators.slideInterpolator);
                list.add(ofFloat2);
            }
        }
    }

    /**
     * Maps state 1 to the error view and state 2 to the helper view; any other state, 0 included,
     * gives null.
     */
    public final TextView getCaptionViewFromDisplayState(int i) {
        if (i != 1) {
            return i != 2 ? null : this.helperTextView;
        }
        return this.errorView;
    }

    /**
     * Returns the dimension resource i in pixels when z is true, and the fallback pixel value i2
     * otherwise.
     */
    public final int getPadding(boolean z, int i, int i2) {
        return z ? this.context.getResources().getDimensionPixelSize(i) : i2;
    }

    /**
     * Animates only when the layout has been laid out and is enabled, and something would change:
     * the wanted state differs from the shown one, there is no view, or the view's text differs
     * from charSequence.
     */
    public final boolean shouldAnimateCaptionView(TextView textView, CharSequence charSequence) {
        TextInputLayout textInputLayout = this.textInputView;
        AtomicInteger nextGeneratedId = ViewCompatUtils.nextGeneratedId;
        return textInputLayout.isLaidOut() && this.textInputView.isEnabled() && (this.captionToShow != this.captionDisplayed || textView == null || !TextUtils.equals(textView.getText(), charSequence));
    }

    /**
     * Builds the row and its frame on first use. The row spans the layout width (-1) with wrapped
     * height (-2). The frame has width 0 and weight 1, so it fills whatever space the row's other
     * children leave.
     */
    public final void addCaptionView(TextView textView, int i) {
        if (this.aboveTextEditBox == null && this.currentCaptionView == null) {
            LinearLayout linearLayout = new LinearLayout(this.context);
            this.aboveTextEditBox = linearLayout;
            linearLayout.setOrientation(0);
            this.textInputView.addView(this.aboveTextEditBox, -1, -2);
            FrameLayout frameLayout2 = new FrameLayout(this.context);
            this.currentCaptionView = frameLayout2;
            this.aboveTextEditBox.addView(frameLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
            if (this.textInputView.getEditText() != null) {
                // Padding reads the edit text's start and end padding, so it is skipped here while
                // no edit text is attached.
                updateCaptionPadding();
            }
        }
        boolean z = true;
        if (i != 0 && i != 1) {
            z = false;
        }
        // Views with index 0 or 1 share the frame and overlap there; any other index is appended
        // to the row at its wrapped size.
        if (z) {
            this.currentCaptionView.setVisibility(0);
            this.currentCaptionView.addView(textView);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            this.aboveTextEditBox.addView(textView, layoutParams);
        }
        this.aboveTextEditBox.setVisibility(0);
        this.activeCaptionViewCount++;
    }

    /**
     * Cancelling a running set lets its listener run onAnimationEnd, which records the target
     * state and clears currentAnimator.
     */
    public final void cancelAnimator() {
        Animator animator = this.currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public final int getErrorTextCurrentColor() {
        TextView textView = this.errorView;
        if (textView != null) {
            return textView.getCurrentTextColor();
        }
        // Returns -1 while no error view exists.
        return -1;
    }

    public final boolean isErrorShowing() {
        // Checks the wanted state rather than captionDisplayed, so this is true as soon as an
        // error with text is requested, even while its animation runs.
        return this.captionToShow == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    /**
     * Mirrors addCaptionView: index 0 or 1 is taken from the frame when the frame exists, and any
     * other index from the row. If the row was never created, nothing happens and the count stays
     * as it is; once the count reaches 0 the row becomes GONE (8).
     */
    public final void removeCaptionView(TextView textView, int i) {
        ViewGroup viewGroup = this.aboveTextEditBox;
        if (viewGroup == null) {
            return;
        }
        boolean z = true;
        if (i != 0 && i != 1) {
            z = false;
        }
        if (!z || this.currentCaptionView == null) {
            viewGroup.removeView(textView);
        } else {
            this.currentCaptionView.removeView(textView);
        }
        int i2 = this.activeCaptionViewCount - 1;
        this.activeCaptionViewCount = i2;
        if (i2 == 0) {
            this.aboveTextEditBox.setVisibility(8);
        }
    }

    /**
     * Moves from state i to state i2; equal states return at once, so the layout calls at the end
     * are skipped too. The animated path sets captionDisplayed only when the set ends, while the
     * direct path sets it right away.
     */
    public final void setCaptionDisplayState(final int i, final int i2, boolean z) {
        TextView captionViewFromDisplayState;
        if (i == i2) {
            return;
        }
        if (z) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.currentAnimator = animatorSet;
            ArrayList arrayList = new ArrayList();
            addCaptionAnimators(arrayList, this.helperTextEnabled, this.helperTextView, 2, i, i2);
            addCaptionAnimators(arrayList, this.errorEnabled, this.errorView, 1, i, i2);
            StringUtils.playTogether(animatorSet, arrayList);
            final TextView captionViewFromDisplayState2 = getCaptionViewFromDisplayState(i);
            final TextView captionViewFromDisplayState3 = getCaptionViewFromDisplayState(i2);
            // The start callback makes the target VISIBLE before it fades in. The end callback
            // hides the old view as INVISIBLE (4) and empties the error text when leaving state 1.
            // It also resets the target to alpha 1 with no offset, so a cancelled run still leaves
            // the target fully shown.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    CaptionController captionController = CaptionController.this;
                    captionController.captionDisplayed = i2;
                    captionController.currentAnimator = null;
                    TextView textView = captionViewFromDisplayState2;
                    if (textView != null) {
                        textView.setVisibility(4);
                        if (i == 1) {
                            TextView textView2 = CaptionController.this.errorView;
                            if (textView2 != null) {
                                textView2.setText((CharSequence) null);
                            }
                        }
                    }
                    TextView textView3 = captionViewFromDisplayState3;
                    if (textView3 != null) {
                        textView3.setTranslationY(0.0f);
                        captionViewFromDisplayState3.setAlpha(1.0f);
                    }
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                    TextView textView = captionViewFromDisplayState3;
                    if (textView != null) {
                        textView.setVisibility(0);
                    }
                }
            });
            animatorSet.start();
        } else if (i != i2) {
            // State 0 maps to no view, so it is skipped on either side.
            if (i2 != 0 && (captionViewFromDisplayState = getCaptionViewFromDisplayState(i2)) != null) {
                captionViewFromDisplayState.setVisibility(0);
                captionViewFromDisplayState.setAlpha(1.0f);
            }
            if (i != 0 && (captionViewFromDisplayState = getCaptionViewFromDisplayState(i)) != null) {
                captionViewFromDisplayState.setVisibility(4);
                if (i == 1) {
                    captionViewFromDisplayState.setText((CharSequence) null);
                }
            }
            this.captionDisplayed = i2;
        }
        // These calls back into the TextInputLayout run after both paths, with z passed on to y,
        // even while an animation is still running.
        this.textInputView.w();
        this.textInputView.y(z, false);
        this.textInputView.F();
    }

    /**
     * Aligns the row with the edit text. At a large font scale, both sides and the top use the 1_3
     * dimensions. Otherwise the row takes the edit text's start and end padding and the default
     * top dimension. The bottom padding is always 0.
     */
    public final void updateCaptionPadding() {
        if (this.aboveTextEditBox != null && this.textInputView.getEditText() != null) {
            EditText editText = this.textInputView.getEditText();
            boolean largeFont = PreferenceUtils.isFontScaleLarge(this.context);
            LinearLayout linearLayout = this.aboveTextEditBox;
            int i = R.dimen.material_helper_text_font_1_3_padding_horizontal;
            AtomicInteger nextGeneratedId = ViewCompatUtils.nextGeneratedId;
            int padding = getPadding(largeFont, i, editText.getPaddingStart());
            int padding2 = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
            int i2 = R.dimen.material_helper_text_font_1_3_padding_top;
            int padding3 = getPadding(largeFont, i2, padding2);
            int padding4 = getPadding(largeFont, i, editText.getPaddingEnd());
            linearLayout.setPaddingRelative(padding, padding3, padding4, 0);
        }
    }

    /**
     * Drops the error: it clears the error text and stops any running change. If the error was
     * wanted, it falls back to the helper when the helper is enabled and has text, and to state 0
     * otherwise. Passing null as the text means any non-null text on the error view counts as a
     * difference, which allows animation.
     */
    public final void updateCaptionToDisplay() {
        this.errorText = null;
        cancelAnimator();
        if (this.captionToShow == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.captionToShow = 2;
            } else {
                this.captionToShow = 0;
            }
        }
        setCaptionDisplayState(this.captionDisplayed, this.captionToShow, shouldAnimateCaptionView(this.errorView, null));
    }
}
