package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/** Styleable attribute arrays read by the settings views (res/values/views-c.xml). */
public final class Styleables {
    private Styleables() {
    }

    /** ssi_checked, ssi_image, ssi_skin (indices 0-2). */
    public static final int[] SettingsSkinItem = R.styleable.SettingsSkinItem;
}
