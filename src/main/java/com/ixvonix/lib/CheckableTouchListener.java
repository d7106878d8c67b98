/*
 * Touch listener that passes events to a GestureDetector only while the touched view is checked.
 */
package com.ixvonix.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckableTouchListener(TimePickerView timeButton, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view must implement Checkable, or this cast throws ClassCastException.
        Checkable c = (Checkable)v;
        boolean checked = c.isChecked();
        if (!checked) {
            // An unchecked view reports the touch as not consumed, leaving it to the view's other
            // handling.
            return false;
        }
        return this.gestureDetector.onTouchEvent(event);
    }
}
