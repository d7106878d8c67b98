package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/** Styleable attribute arrays read by the app's views (res/values/views-c.xml). */
public final class Styleable {
    private Styleable() {
    }

    /** phb_icon, phb_text (indices 0-1). */
    public static final int[] PurchaseHintButtonView = R.styleable.PurchaseHintButtonView;
}
