/*
 * Static helpers that read a saved jigsaw state: two flag checks, a drawable for the piece count,
 * a completion percentage, and whether any piece is pending or floating. Every helper throws when
 * passed null.
 */
package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.database.entity.JigsawExecuteState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class JigsawStatusKt {
    public static final boolean isCompleted(JigsawExecuteState item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Reads the screenOrientation field: true only when it equals 1.
        return item.screenOrientation == 1;
    }

    public static final boolean isFavorite(JigsawExecuteState item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Reads the rotate field: true only when it equals 1.
        return item.rotate == 1;
    }

    public static final int getPieceCountResId(JigsawExecuteState item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int i;
        // valueOf throws IllegalArgumentException for a template name PaintingTemplate lacks.
        // Cases follow the constants' declaration order, which is not sorted by piece count, so
        // reordering or inserting constants changes the drawable shown; an ordinal of 11 or more
        // throws NoWhenBranchMatchedException.
        switch (PaintingTemplate.valueOf(item.template).ordinal()) {
            case 0:
                i = R.drawable.img_library_pieces_36;
                break;
            case 1:
                i = R.drawable.img_library_pieces_64;
                break;
            case 2:
                i = R.drawable.img_library_pieces_100;
                break;
            case 3:
                i = R.drawable.img_library_pieces_144;
                break;
            case 4:
                i = R.drawable.img_library_pieces_256;
                break;
            case 5:
                i = R.drawable.img_library_pieces_400;
                break;
            case 6:
                i = R.drawable.img_library_pieces_12;
                break;
            case 7:
                i = R.drawable.img_library_pieces_48;
                break;
            case 8:
                i = R.drawable.img_library_pieces_108;
                break;
            case 9:
                i = R.drawable.img_library_pieces_192;
                break;
            case 10:
                i = R.drawable.img_library_pieces_300;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    public static final int getCompletionPercent(JigsawExecuteState item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Integer division truncates: 1 pinned of 3 total gives 100 / 3 = 33; 50 pinned, 10
        // floating and 40 pending give 5000 / 100 = 50. With all three lists empty the divisor is
        // 0 and ArithmeticException is thrown.
        return (item.pinned.size() * 100) / (item.floating.size() + item.pending.size() + item.pinned.size());
    }

    public static final boolean hasUsedPieces(JigsawExecuteState item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Pinned pieces are not counted; true when any piece is pending or floating.
        return !item.pending.isEmpty() || !item.floating.isEmpty();
    }
}
