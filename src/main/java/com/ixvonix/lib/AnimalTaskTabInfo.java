/*
 * Describes the animal painting achievement as one shared instance: it passes 7 to its base class
 * and supplies a localized tab name, plus the badge drawable and title string resource ids.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.Intrinsics;

public final class AnimalTaskTabInfo extends PaintAchievement {

    public static final AnimalTaskTabInfo INSTANCE = new AnimalTaskTabInfo();

    public AnimalTaskTabInfo() {
        super(7);
    }

    @Override
    public String getTaskListName(Context context) {
        // Fails fast on a null context before the resource lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.task_list_tab_name_animal);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.task_list_tab_name_animal)");
        return string;
    }

    @Override
    public int getBadgeResId() {
        return R.drawable.img_badge_animal;
    }

    @Override
    public int getTitleResId() {
        return R.string.achievement_task_paint_animal_title;
    }
}
