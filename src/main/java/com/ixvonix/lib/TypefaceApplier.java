/*
 * Runnable that applies a fixed typeface and style to one TextView when run, so the change can be
 * deferred to whatever executes it.
 */
package com.ixvonix.lib;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceApplier implements Runnable{
    public final TextView view;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextHelper helper,  final TextView view,  final Typeface typeface, final int style) {
        super();
        this.view = view;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        this.view.setTypeface(this.typeface, this.style);
    }
}
