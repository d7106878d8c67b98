/*
 * Mutable holder for layout progress: the current position, item and layout directions, available
 * space, start and end lines, and three flags. toString prints the six int fields under m-prefixed
 * labels and omits every boolean.
 */
package com.ixvonix.lib;

public class LayoutState {

    public boolean recycle = true;

    public int currentPosition;

    public int itemDirection;

    public int layoutDirection;

    public int available;

    public int startLine = 0;

    public int endLine = 0;

    public boolean infinite;

    public boolean isPreLayout;

    public LayoutState() {
    }

    @Override
    public String toString() {
        return "LayoutState{"
                + "mAvailable=" + available
                + ", mCurrentPosition=" + currentPosition
                + ", mItemDirection=" + itemDirection
                + ", mLayoutDirection=" + layoutDirection
                + ", mStartLine=" + startLine
                + ", mEndLine=" + endLine
                + '}';
    }
}
