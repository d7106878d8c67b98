/*
 * Maps each painting template, by ordinal, to an asset name, grid size, row count, colour count,
 * scale and list span count. getCellCount and isMultiColumn build on those getters.
 * getDisplayScale divides a screen-based unit by a template-based unit, and uses a fixed table
 * when no WindowManager is available. PreferenceUtils supplies the small-screen and landscape
 * checks.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every getter switches on ordinal(), so the declaration order of these constants is part of each
 * mapping; inserting or reordering one shifts every table.
 */
public enum PaintingTemplate {
    TEMPLATE6x6,
    TEMPLATE8x8,
    TEMPLATE10x10,
    TEMPLATE12x12,
    TEMPLATE16x16,
    TEMPLATE20x20,
    TEMPLATE3x4,
    TEMPLATE6x8,
    TEMPLATE9x12,
    TEMPLATE12x16,
    TEMPLATE15x20;

    public static final Companion Companion = new Companion(null);


    /**
     * For example, TEMPLATE9x12 (ordinal 8) gives "9x12.bin".
     */
    public final String getAssetFileName() {
        switch (ordinal()) {
            case 0:
                return "6x6.bin";
            case 1:
                return "8x8.bin";
            case 2:
                return "10x10.bin";
            case 3:
                return "12x12.bin";
            case 4:
                return "16x16.bin";
            case 5:
                return "20x20.bin";
            case 6:
                return "3x4.bin";
            case 7:
                return "6x8.bin";
            case 8:
                return "9x12.bin";
            case 9:
                return "12x16.bin";
            case 10:
                return "15x20.bin";
            default:
                // Every switch in this enum covers all eleven ordinals, so a throw like this is
                // reached only if a constant is added without a matching case.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * For example, TEMPLATE3x4 gives 4 * 3 = 12 cells, and TEMPLATE15x20 gives 20 * 15 = 300.
     */
    public final int getCellCount() {
        int rowCount = getRowCount();
        return getGridSize() * rowCount;
    }

    public final int getColorCount() {
        switch (ordinal()) {
            case 0:
            case 6:
                return 2;
            case 1:
            case 7:
                return 4;
            case 2:
            case 8:
                return 6;
            case 3:
                return 8;
            case 4:
            case 9:
                return 12;
            case 5:
                return 20;
            case 10:
                return 16;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The screen unit is one ninth of the display on normal screens and one eleventh on small
     * ones: the height in landscape, the width in portrait. The template unit divides a fixed size
     * by the row count in landscape and by the grid size in portrait.
     */
    public final float getDisplayScale(Context context, int i) {
        float templateUnit;
        float screenUnit;
        boolean smallScreen = PreferenceUtils.isSmallScreen(context);
        Object systemService = context.getSystemService("window");
        WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        // Without a WindowManager the display size can't be read, so a fixed value is returned,
        // smaller on small screens; for example, TEMPLATE8x8 gives 0.37f or 0.46f.
        if (windowManager == null) {
            switch (ordinal()) {
                case 0:
                    return smallScreen ? 0.28f : 0.35f;
                case 1:
                    return smallScreen ? 0.37f : 0.46f;
                case 2:
                    return smallScreen ? 0.46f : 0.58f;
                case 3:
                    return smallScreen ? 0.56f : 0.7f;
                case 4:
                    return smallScreen ? 0.74f : 0.92f;
                case 5:
                    return smallScreen ? 0.93f : 1.16f;
                case 6:
                    return smallScreen ? 0.2f : 0.25f;
                case 7:
                    return smallScreen ? 0.2f : 0.25f;
                case 8:
                    return smallScreen ? 0.3f : 0.38f;
                case 9:
                    return smallScreen ? 0.9f : 1.13f;
                case 10:
                    return smallScreen ? 0.9f : 1.13f;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int divisor = 11;
        if (PreferenceUtils.isLandscape(context)) {
            // Only i == 2 uses 3072 * 0.5 / rowCount in float arithmetic; for example, TEMPLATE3x4
            // gives 1536 / 3 = 512.
            if (i == 2) {
                int rowCount = getRowCount();
                if (!smallScreen) {
                    divisor = 9;
                }
                screenUnit = ((float) point.y) / ((float) divisor);
                templateUnit = (((float) 3072) * 0.5f) / ((float) rowCount);
            } else {
                // Here 2048 / rowCount truncates before the cast; for example, TEMPLATE3x4 gives
                // 682 rather than 682.67.
                int rowCount2 = getRowCount();
                if (!smallScreen) {
                    divisor = 9;
                }
                screenUnit = ((float) point.y) / ((float) divisor);
                // Integer division, as in the original sizing.
                templateUnit = (float) (2048 / rowCount2);
            }
        } else {
            // For example, TEMPLATE8x8 on a normal screen 1080 wide gives (1080 / 9) / (2048 / 8)
            // = 120 / 256 = 0.46875.
            int gridSize = getGridSize();
            if (!smallScreen) {
                divisor = 9;
            }
            screenUnit = ((float) point.x) / ((float) divisor);
            templateUnit = (float) (2048 / gridSize);
        }
        return screenUnit / templateUnit;
    }

    /**
     * This is the larger of the two numbers in each constant's name and can differ from
     * getRowCount; for example, TEMPLATE6x8 gives 8 here and 6 rows.
     */
    public final int getGridSize() {
        switch (ordinal()) {
            case 0:
                return 6;
            case 1:
            case 7:
                return 8;
            case 2:
                return 10;
            case 3:
            case 8:
                return 12;
            case 4:
            case 9:
                return 16;
            case 5:
            case 10:
                return 20;
            case 6:
                return 4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getRowCount() {
        switch (ordinal()) {
            case 0:
            case 7:
                return 6;
            case 1:
                return 8;
            case 2:
                return 10;
            case 3:
            case 9:
                return 12;
            case 4:
                return 16;
            case 5:
                return 20;
            case 6:
                return 3;
            case 8:
                return 9;
            case 10:
                return 15;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The scale never rises as getRowCount rises: 80.0f at 3 rows down to 10.0f at 20 rows.
     */
    public final float getScale() {
        switch (ordinal()) {
            case 0:
            case 7:
                return 40.0f;
            case 1:
                return 30.0f;
            case 2:
            case 3:
            case 8:
            case 9:
                return 20.0f;
            case 4:
            case 10:
                return 15.0f;
            case 5:
                return 10.0f;
            case 6:
                return 80.0f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * On small screens the result is always 1; otherwise only TEMPLATE12x12, TEMPLATE16x16 and
     * TEMPLATE20x20 get 2.
     */
    public final int getSpanCount(Context context) {
        if (PreferenceUtils.isSmallScreen(context)) {
            return 1;
        }
        switch (ordinal()) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return 1;
            case 3:
            case 4:
            case 5:
                return 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isMultiColumn(Context context) {
        return getSpanCount(context) > 1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
