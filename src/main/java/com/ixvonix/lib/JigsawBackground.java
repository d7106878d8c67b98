/*
 * Lists nine jigsaw backgrounds, maps each to its drawable, and restores the saved choice from
 * shared preferences, falling back to BG_6.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public enum JigsawBackground {
	BG_1, BG_2, BG_3, BG_4, BG_5, BG_6, BG_7, BG_8, BG_9;

    public int getDrawableRes() {
        switch (this) {
            case BG_1: return R.drawable.jigsaw_bg_1;
            case BG_2: return R.drawable.jigsaw_bg_2;
            case BG_3: return R.drawable.jigsaw_bg_3;
            case BG_4: return R.drawable.jigsaw_bg_4;
            case BG_5: return R.drawable.jigsaw_bg_5;
            case BG_6: return R.drawable.jigsaw_bg_6;
            case BG_7: return R.drawable.jigsaw_bg_7;
            case BG_8: return R.drawable.jigsaw_bg_8;
            case BG_9: return R.drawable.jigsaw_bg_9;
        }
        // Unreachable while the switch covers all nine constants; the compiler still needs a
        // return or throw after it.
        throw new NoWhenBranchMatchedException();
    }

    public static final Companion Companion = new Companion();

    /**
     * Built once on first access; the display order starts with BG_6, the DEFAULT, rather than
     * following declaration order.
     */
    public static final Lazy<List<JigsawBackground>> BACKGROUND_LIST = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return ArraysKt.asList(new JigsawBackground[]{BG_6, BG_2, BG_5, BG_4, BG_3, BG_1, BG_7, BG_8, BG_9});
        }
    });

	public static final JigsawBackground DEFAULT = BG_6;

    public static final class Companion {
		// Falls back to the default when nothing valid is stored
		public JigsawBackground loadSaved(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // Mode 0 is Context.MODE_PRIVATE; the preferences are read through
                // PreferenceUtils.wrap.
                SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0));
                String string = preferences.getString("prefJigsawBackground", "");
                // valueOf needs an exact constant name, so "BG_3" gives BG_3, while "bg_3", a
                // stale name or the fallback for a missing key throws IllegalArgumentException and
                // ends in the catch.
                return JigsawBackground.valueOf(string == null ? JigsawBackground.DEFAULT.name() : string);
            } catch (IllegalArgumentException e) {
                return JigsawBackground.DEFAULT;
            }
		}
	}
}
