/*
 * A single shared tab for the new task list. It gives the PaintAchievement base its localized list
 * name, badge drawable and title string, and passes 3 to the base constructor.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.Intrinsics;

public final class NewTaskTab extends PaintAchievement {
    public static final NewTaskTab INSTANCE = new NewTaskTab();

    @Override
    public String getTaskListName(Context context) {
        // A null context fails here, before any resource lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.task_list_tab_name_new);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.task_list_tab_name_new)");
        return string;
    }

    @Override
    public int getBadgeResId() {
        return R.drawable.img_badge_new;
    }

    @Override
    public int getTitleResId() {
        return R.string.achievement_task_paint_hot_title;
    }

    public NewTaskTab() {
        super(3);
    }
}
