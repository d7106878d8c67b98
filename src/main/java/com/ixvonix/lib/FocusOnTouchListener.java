/*
 * Touch listener that requests focus for a view that lacks it. It always returns false, so the
 * touch is never consumed, and the constructor keeps no reference to its host.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint({"ClickableViewAccessibility"})
public class FocusOnTouchListener implements View.OnTouchListener {
    public FocusOnTouchListener(TouchFocusHost host) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.hasFocus()) {
            return false;
        }
        view.requestFocus();
        return false;
    }
}
