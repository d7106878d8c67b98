package com.ixvonix.lib;

/** A kotlin.ranges.IntProgression with its bounds read as fields (first, last, step), as JigsawProgressView reads them. */
public final class IntProgression {
    public final kotlin.ranges.IntProgression range;
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(kotlin.ranges.IntProgression range) {
        this.range = range;
        this.first = range.getFirst();
        this.last = range.getLast();
        this.step = range.getStep();
    }
}
