package com.ixvonix.lib;

public final class RotateFinishedCallback implements JigsawElementView.BitmapCallback {
    public final JigsawElementView view;
    public final long startTime;

    public RotateFinishedCallback(JigsawElementView view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void onBitmapReady() {
        // Once the rotated bitmap is ready, the view is redrawn and then reported to the callback
        // as a drag start.
        JigsawElementView.redraw(view, null, false, 2);
        String tag = JigsawElementView.TAG;
        KotlinIntrinsics.stringPlus("rotate when onClick, takes ", System.currentTimeMillis() - startTime);
        JigsawElementView elementView = view;
        JigsawElementView.ElementCallback elementCallback = elementView.callback;
        // With no callback set, only the redraw happens.
        if (elementCallback != null) {
            elementCallback.onDragStart(elementView);
        }
    }
}
