package com.ixvonix.lib;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Renders a piece group's picture (BillingRotator.renderBitmap) off the main thread, for
 * BillingRotator.loadBitmap; skipShadow leaves out the drop shadow of a floating group.
 */
public final class BitmapLoader implements Callable<Bitmap> {
    public final BillingRotator view;
    public final boolean skipShadow;

    public BitmapLoader(BillingRotator view, boolean skipShadow) {
        this.view = view;
        this.skipShadow = skipShadow;
    }

    @Override
    public Bitmap call() {
        return view.renderBitmap(skipShadow);
    }
}
