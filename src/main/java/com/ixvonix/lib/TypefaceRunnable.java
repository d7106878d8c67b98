/*
 * Carries a Typeface and a callback holder, and when run hands the typeface to the holder's target
 * if one is set.
 */
package com.ixvonix.lib;

import android.graphics.Typeface;

public class TypefaceRunnable implements Runnable {
    public final TypefaceCallback holder;
    public final Typeface typeface;

    public TypefaceRunnable(TypefaceResultHandler typefaceResultHandler, TypefaceCallback typefaceCallback, Typeface typeface) {
        holder = typefaceCallback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        TypefaceCallback holder = this.holder;
        Typeface typeface = this.typeface;
        // holder must be a FontHolder.FontHolderImpl; any other TypefaceCallback makes this cast
        // throw ClassCastException.
        TypefaceTarget typefaceTarget = ((FontHolder.FontHolderImpl) holder).target;
        if (typefaceTarget != null) {
            typefaceTarget.onTypefaceRetrieved(typeface);
        }
    }
}
