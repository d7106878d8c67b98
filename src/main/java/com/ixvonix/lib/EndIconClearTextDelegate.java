/*
 * Gives a text input layout a clear-text end icon that appears only while the field has focus and
 * holds text, and that empties the field when tapped. initialize must run first: it sets the icon
 * and its click handler, registers the attach and end-icon-change listeners, and builds both
 * animators that setEndIconVisible uses. Afterwards, the focus listener and the text watcher
 * recompute visibility on every change. When suffix text is set, the suffix callback drives
 * visibility instead. The end-icon-change listener detaches the watcher and focus listener when it
 * is called with value 2.
 */
package com.ixvonix.lib;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.EndIconDelegate;

public class EndIconClearTextDelegate extends EndIconDelegate {
    /**
     * Sets the starting visibility from the current focus and length. The watcher is removed
     * before it is added, so attaching the same edit text again never registers it twice.
     */
    public final TextInputLayout.f attachListener = new TextInputLayout.f() {
        @Override
        public void a(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            boolean visible = true;
            if (!editText.hasFocus() || !(editText.getText().length() > 0)) {
                visible = false;
            }
            textInputLayout.setEndIconVisible(visible);
            textInputLayout.setEndIconCheckable(false);
            editText.setOnFocusChangeListener(EndIconClearTextDelegate.this.focusChangeListener);
            editText.removeTextChangedListener(EndIconClearTextDelegate.this.textWatcher);
            editText.addTextChangedListener(EndIconClearTextDelegate.this.textWatcher);
        }
    };
    /**
     * Casts the view to EditText, so this listener must only be installed on an EditText; the icon
     * shows only when the view gains focus and its text is non-empty.
     */
    public final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean z) {
            boolean z2;
            if (!TextUtils.isEmpty(((EditText) view).getText())) {
                z2 = true;
            } else {
                z2 = false;
            }
            EndIconClearTextDelegate.this.setEndIconVisible(z2 && z);
        }
    };
    public ValueAnimator hideAnimator;
    public AnimatorSet showAnimator;
    public final TextInputLayout.g endIconChangeListener = new TextInputLayout.g() {
        @Override
        public void a(TextInputLayout textInputLayout, int i) {
            final EditText editText = textInputLayout.getEditText();
            // The watcher is removed in a posted runnable, so it stays attached for the rest of
            // the current callback.
            if (editText != null && i == 2) {
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.removeTextChangedListener(EndIconClearTextDelegate.this.textWatcher);
                    }
                });
                // The focus listener is cleared only if it is still this delegate's own, so a
                // listener set by other code is kept.
                if (editText.getOnFocusChangeListener() == EndIconClearTextDelegate.this.focusChangeListener) {
                    editText.setOnFocusChangeListener(null);
                }
            }
        }
    };
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            // While suffix text is present, this watcher makes no change and
            // onSuffixVisibilityChanged alone decides visibility; note that focus is read from the
            // layout, not from the edit text.
            if (EndIconClearTextDelegate.this.textInputLayout.getSuffixText() == null) {
                EndIconClearTextDelegate endIconClearTextDelegate = EndIconClearTextDelegate.this;
                boolean z = false;
                if (endIconClearTextDelegate.textInputLayout.hasFocus() && editable.length() > 0) {
                    z = true;
                }
                endIconClearTextDelegate.setEndIconVisible(z);
            }
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };

    public EndIconClearTextDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override // com.ixvonix.lib.TextInputDelegate
    public void initialize() {
        this.textInputLayout.setEndIconDrawable(AppCompatResourcesCompat.getDrawable(this.context, DrawableIds.mtrl_ic_cancel));
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(StringIds.clear_text_end_icon_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getText can return null, in which case the clear step is skipped and only the
                // follow-up call on the layout runs.
                Editable text = EndIconClearTextDelegate.this.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                EndIconClearTextDelegate.this.textInputLayout.o();
            }
        });
        this.textInputLayout.a(this.attachListener);
        TextInputLayout textInputLayout2 = this.textInputLayout;
        TextInputLayout.g listener = this.endIconChangeListener;
        textInputLayout2.o0.add(listener);
        // The show set plays a 150 ms scale from 0.8 to 1.0 together with a 100 ms fade from 0 to
        // 1, so a show lasts 150 ms; the hide is a single 100 ms fade from 1 to 0.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat.setInterpolator(AnimationInterpolators.SCALE_INTERPOLATOR);
        ofFloat.setDuration(150L);
        ofFloat.addUpdateListener(new ScaleUpdateListener(this));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(AnimationInterpolators.FADE_INTERPOLATOR);
        ofFloat2.setDuration(100L);
        ofFloat2.addUpdateListener(new AlphaUpdateListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimator = animatorSet;
        animatorSet.playTogether(ofFloat, ofFloat2);
        this.showAnimator.addListener(new EndIconAnimatorListener(this));
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(AnimationInterpolators.FADE_INTERPOLATOR);
        ofFloat3.setDuration(100L);
        ofFloat3.addUpdateListener(new AlphaUpdateListener(this));
        this.hideAnimator = ofFloat3;
        ofFloat3.addListener(new EndIconHideListener(this));
    }

    @Override // com.ixvonix.lib.TextInputDelegate
    public void onSuffixVisibilityChanged(boolean z) {
        // Has an effect only when suffix text exists, which mirrors the check in the text watcher.
        if (this.textInputLayout.getSuffixText() != null) {
            setEndIconVisible(z);
        }
    }

    public final void setEndIconVisible(boolean z) {
        // When the icon is already in the requested state, the animation is jumped to its end.
        boolean skipAnimation = this.textInputLayout.k() == z;
        // A show request is ignored while the show set is already running, so repeated calls do
        // not restart it; a hide request always cancels the show and restarts the hide. For
        // example, with z true and no show running, the hide is cancelled and the show starts, and
        // when skipAnimation is true, end() jumps it to its final values at once.
        if (z && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            if (skipAnimation) {
                this.showAnimator.end();
            }
        } else if (!z) {
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (skipAnimation) {
                this.hideAnimator.end();
            }
        }
    }
}
