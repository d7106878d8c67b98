/*
 * SeekBar that adds tick marks through a DrawableHelper. The constructor checks the theme and
 * loads the helper's attributes with the seekBarStyle default. The overrides keep the tick mark
 * drawable in step with the view's state and draw it after the bar.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class StyledSeekBar extends SeekBar {

    public final DrawableHelper helper;

    public StyledSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, StyleAttrs.seekBarStyle);

        TintHelper.checkAppCompatTheme(this, getContext());

        helper = new DrawableHelper(this);
        helper.loadFromAttributes(attrs, StyleAttrs.seekBarStyle);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        DrawableHelper helper = this.helper;
        Drawable tickMark = helper.tickMark;
        // The view is invalidated only when setState reports a change, which avoids redraws when
        // the state is unchanged.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.view.getDrawableState())) {
            helper.view.invalidateDrawable(tickMark);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        Drawable tickMark = helper.tickMark;
        if (tickMark != null) {
            // Skips the tick mark's state transition so it matches the bar's own jump.
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after the superclass so the tick marks paint over the bar.
        helper.drawTickMarks(canvas);
    }
}
