package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleThemeActivity;

import java.util.Set;

/**
 * Replaces the activity's seen task ids with the observed set.
 */
public final class ThemeSetObserver implements ValueCallback4 {
    public final /* synthetic */ ModuleThemeActivity activity;

    @Override // com.ixvonix.lib.ValueCallback4
    public final void onResult(Object obj) {
        ModuleThemeActivity activity2 = this.activity;
        Set set = (Set) obj;
        ModuleThemeActivity companion = ModuleThemeActivity.Companion;
        utils.checkNotNullParameter(activity2, "this$0");
        // Cleared before adding, so ids missing from the new set are dropped.
        activity2.seenTaskIds.clear();
        Set set2 = activity2.seenTaskIds;
        utils.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }

    public ThemeSetObserver(ModuleThemeActivity activity) {
        this.activity = activity;
    }
}
