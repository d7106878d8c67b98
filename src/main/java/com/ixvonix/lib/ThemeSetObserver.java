/*
 * Observer that replaces the contents of the activity's seenTaskIds with each set it receives.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import com.norsalix.art.activity.ModuleThemeActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ThemeSetObserver implements Observer<Object> {
    public final /* synthetic */ ModuleThemeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ModuleThemeActivity activity2 = this.activity;
        Set set = (Set) obj;
        ModuleThemeActivity companion = ModuleThemeActivity.Companion;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // The old contents are cleared before the null check, so a null emission leaves
        // seenTaskIds empty and then throws.
        activity2.seenTaskIds.clear();
        Set set2 = activity2.seenTaskIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }

    public ThemeSetObserver(ModuleThemeActivity activity) {
        this.activity = activity;
    }
}
