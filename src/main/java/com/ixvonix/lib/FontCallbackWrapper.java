/*
 * Wraps a typeface callback. A retrieved font is first applied to the given TextPaint through the
 * text appearance and then passed on. A retrieval failure is forwarded unchanged.
 */
package com.ixvonix.lib;

import android.graphics.Typeface;
import android.text.TextPaint;
import com.google.android.material.resources.TextAppearance;

public class FontCallbackWrapper extends TypefaceCallback {
    public final TypefaceCallback delegate;
    public final TextPaint paint;
    public final TextAppearance typefaceApplier;

    public FontCallbackWrapper(TextAppearance textStyleApplier, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        this.typefaceApplier = textStyleApplier;
        this.paint = textPaint;
        this.delegate = typefaceCallback;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        this.delegate.onFontRetrievalFailed(i);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean z) {
        // The font is applied before the delegate is called, so the delegate already sees the
        // paint using the new typeface.
        this.typefaceApplier.applyToPaint(this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, z);
    }
}
