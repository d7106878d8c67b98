/*
 * Holds parallel arrays of gradient colors and their positions, filled either from two lists or as
 * evenly spaced two-stop or three-stop presets.
 */
package com.ixvonix.lib;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    /**
     * Both arrays are sized from colorList, so positionList needs at least as many entries or get
     * throws IndexOutOfBoundsException; a null element throws on unboxing.
     */
    public GradientStops(List<Integer> colorList, List<Float> positionList) {
        int size = colorList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = colorList.get(i).intValue();
            this.positions[i] = positionList.get(i).floatValue();
        }
    }

    public GradientStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
