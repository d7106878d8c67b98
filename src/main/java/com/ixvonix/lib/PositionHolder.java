package com.ixvonix.lib;

public final class PositionHolder {
    /**
     * position is taken from the second constructor argument.
     */
    public final int position;

    public PositionHolder(int i, int i2) {
        this.position = i2;
    }

    /** The number of fixed rows before the first picture cell (the second constructor argument). */
    public final int getBase() {
        return position;
    }
}
