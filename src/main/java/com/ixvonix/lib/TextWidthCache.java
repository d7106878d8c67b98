/*
 * Caches the measured width of a string drawn with a TextPaint whose font and draw state come from
 * a Material TextAppearance. The dirty flag is the only trigger for measuring again. setFont and
 * the asynchronous font callbacks set it, then tell a weakly held listener that the text changed.
 * measure returns the cached width while the cache is clean. The listener is held through a
 * WeakReference, so it can be collected while the cache is alive, and every call checks it for
 * null.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TextAppearance;

public class TextWidthCache {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextAppearance typeface;
    /**
     * The failure callback and the asynchronous success callback both invalidate the cache and
     * notify the listener.
     */
    public final TextAppearanceFontCallback typefaceCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            // Failed to retrieve font.
            dirty = true;
            final TextStateListener stateListener =  TextWidthCache.this.listener.get();
            if (stateListener != null) {
                stateListener.onTextChanged();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typefaceArg, boolean fontResolvedSynchronously) {
            // Font retrieved.
            if (fontResolvedSynchronously) {
                // A font resolved synchronously is already handled inside setFont, which marks the
                // cache dirty itself.
                return;
            }

            dirty = true;
            final TextStateListener stateListener =  TextWidthCache.this.listener.get();
            if (stateListener != null) {
                stateListener.onTextChanged();
            }
        }
    };
    /**
     * The cache starts dirty so that the first measure computes a width.
     */
    public boolean dirty = true;

    public interface TextStateListener {
        // Invoked when the text may need to be measured again.
        void onTextChanged();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public WeakReference<TextStateListener> listener = new WeakReference<>(null);
    public float width;

    public TextWidthCache(TextStateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void setFont(TextAppearance typeface, Context context) {
        // Passing the same appearance again does nothing. Passing null clears it and notifies the
        // listener, but leaves the paint and the dirty flag unchanged.
        if (this.typeface != typeface) {
            this.typeface = typeface;
            if (typeface != null) {
                typeface.applyFont(context, paint, typefaceCallback);
                final TextStateListener stateListener =  listener.get();
                if (stateListener != null) {
                    // The paint gets the listener's current drawable state before updateDrawState,
                    // so state-dependent text colors resolve for that state.
                    paint.drawableState = stateListener.getState();
                }
                typeface.updateDrawState(context, paint, typefaceCallback);
                dirty = true;
            }
            final TextStateListener stateListener =  listener.get();
            if (stateListener != null) {
                stateListener.onTextChanged();
                stateListener.onStateChange(stateListener.getState());
            }
        }
    }

    public float measure(String text) {
        // While clean, the cached width is returned whatever text is passed. A caller that changes
        // the text must set dirty first.
        if (!dirty) {
            return width;
        }
        float newWidth;
        if (text == null) {
            // Null text measures as 0 and is cached like any other width.
            newWidth = 0f;
        } else {
            // Caculate width of text.
            newWidth = paint.measureText((CharSequence) text, 0, text.length());
        }
        this.width = newWidth;
        this.dirty = false;

        return newWidth;
    }
}
