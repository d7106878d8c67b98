/*
 * Supplies a Chip's view outline from its background drawable, so the shadow and clipping follow
 * the chip's shape.
 */
package com.ixvonix.lib;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, Outline outline) {
        ChipBackgroundDrawable chipBackgroundDrawable = this.chip.chipDrawable;
        // With no chip drawable the outline is made fully transparent, which leaves the view
        // casting no visible shadow.
        if (chipBackgroundDrawable != null) {
            chipBackgroundDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
