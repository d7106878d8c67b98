package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that holds a progress from 0 to 100. Subclasses (JigsawProgressView) draw it; the
 * task list's done and progress labels set it.
 */
public class ProgressImageView extends AppCompatImageView {
    private int progress;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Kotlin's defaults form (JigsawProgressView): mask bit 2 drops attrs, bit 4 drops defStyleAttr. */
    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, Object marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
