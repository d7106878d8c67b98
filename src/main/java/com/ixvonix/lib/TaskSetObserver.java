/*
 * Copies each emitted set of task IDs into the detail activity's opened-task set, replacing what
 * it held before.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.ModuleEventDetailActivity;

import java.util.Set;

public final class TaskSetObserver implements Observer<Set<String>> {
    public final ModuleEventDetailActivity activity;

    public TaskSetObserver(ModuleEventDetailActivity moduleEventDetailActivity) {
        this.activity = moduleEventDetailActivity;
    }

    @Override
    public final void onChanged(Set<String> obj) {
        ModuleEventDetailActivity moduleEventDetailActivity = this.activity;
        Set set = (Set) obj;
        ModuleEventDetailActivity companion = ModuleEventDetailActivity.COMPANION;
        Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
        // Clearing and then adding keeps the activity's own set instance, so anything holding that
        // reference sees the update. A null emission fails the check after the clear and leaves
        // the set empty.
        moduleEventDetailActivity.openedTaskIds.clear();
        Set set2 = moduleEventDetailActivity.openedTaskIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }
}
