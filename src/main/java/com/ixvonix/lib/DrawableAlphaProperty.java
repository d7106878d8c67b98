/*
 * Exposes a Drawable's alpha as an Integer Property so animators can read and write it. get and
 * set go straight to getAlpha and setAlpha, and one shared instance is kept in DRAWABLE_ALPHA.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Property which sets drawable's alpha as integer.
 */
public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();
    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(Drawable object, Integer value) {
        object.setAlpha(value);
    }
}
