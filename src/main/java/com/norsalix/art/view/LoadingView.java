/*
 * A translucent full-screen loading overlay: it inflates the loading layout into itself, tints its
 * own background, and consumes every touch while it is shown.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingView extends ConstraintLayout {
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);
        // Alpha 0x40 of 0xFF over white gives a faint white wash over whatever lies below, not an
        // opaque cover.
        setBackgroundColor(Color.parseColor("#40FFFFFF"));
    }

    public LoadingView(Context context) {
        this(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps taps from reaching views beneath the overlay while
        // it is visible.
        return true;
    }
}
