package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/** The styleable attribute arrays the library views read (res/values/jigsaw2-c.xml). */
public final class LibStyleable {
    private LibStyleable() {
    }

    /** amplitudeRatio, backColor, frontColor, pieces, waveLengthRatio, waveShiftRatio, waterLevelRatio (indices 0-6). */
    public static final int[] JigsawProgressView = R.styleable.JigsawProgressView;
}
