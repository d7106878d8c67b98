/*
 * Ranks from 0 to 10, each with an exclusive flag, where a lower number ranks higher and the
 * shared constants list every pairing in ascending order. Comparison is done only through
 * outranks, which checks the number first and uses the flag only to break a tie.
 */
package com.ixvonix.lib;

public class Level {
    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1_EXCLUSIVE = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3_EXCLUSIVE = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5_EXCLUSIVE = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7_EXCLUSIVE = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9_EXCLUSIVE = new Level(9, true);
    public static final Level LEVEL_10 = new Level(10, false);
    public static final Level LEVEL_10_EXCLUSIVE = new Level(10, true);
    /**
     * Twelve entries with level 10 appearing twice, once plain and once exclusive, so the index
     * does not equal the level number past index 10.
     */
    public static final Level[] values = {LEVEL_0, LEVEL_1_EXCLUSIVE, LEVEL_2, LEVEL_3_EXCLUSIVE, LEVEL_4, LEVEL_5_EXCLUSIVE, LEVEL_6, LEVEL_7_EXCLUSIVE, LEVEL_8, LEVEL_9_EXCLUSIVE, LEVEL_10, LEVEL_10_EXCLUSIVE};
    public final int level;
    public final boolean exclusive;

    public Level(int level, boolean exclusive) {
        this.level = level;
        this.exclusive = exclusive;
    }

    /**
     * LEVEL_2.outranks(LEVEL_4) is true because 2 < 4, LEVEL_2.outranks(LEVEL_2) is true because
     * it is not exclusive, and LEVEL_4.outranks(LEVEL_2) is false.
     */
    public boolean outranks(Level other) {
        // An exclusive level, including any Level(9, true), does not outrank its own level.
        return this.level < other.level || !this.exclusive && this.level == other.level;
    }

}
