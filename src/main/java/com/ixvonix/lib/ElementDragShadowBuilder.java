package com.ixvonix.lib;

import android.graphics.Point;
import android.view.View;

/**
 * The drag shadow of a piece group (BillingRotator.createDragShadow): the view as it is drawn,
 * held under the finger at the point where the drag started (touchX, touchY in view pixels, kept
 * inside the view).
 */
public final class ElementDragShadowBuilder extends View.DragShadowBuilder {
    public final int touchX;
    public final int touchY;

    public ElementDragShadowBuilder(View view, int touchX, int touchY) {
        super(view);
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        int width = Math.max(1, view == null ? 1 : view.getWidth());
        int height = Math.max(1, view == null ? 1 : view.getHeight());
        outShadowSize.set(width, height);
        outShadowTouchPoint.set(Math.max(0, Math.min(touchX, width - 1)), Math.max(0, Math.min(touchY, height - 1)));
    }
}
