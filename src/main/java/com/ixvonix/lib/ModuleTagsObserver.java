/*
 * LiveData observer that replaces a ModuleDetailActivity's pending task ids with each set it
 * receives.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ModuleTagsObserver implements androidx.lifecycle.Observer<Object> {
    public final ModuleDetailActivity owner;

    public ModuleTagsObserver(ModuleDetailActivity moduleDetailActivity) {
        this.owner = moduleDetailActivity;
    }

    @Override
    public final void onChanged(Object o) {
        ModuleDetailActivity moduleDetailActivity = this.owner;
        Set set = (Set) o;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
        // Clearing before addAll makes the ids mirror the latest set instead of accumulating. A
        // null value fails the null check after the ids have already been cleared.
        moduleDetailActivity.getPendingTaskIds().clear();
        Set pendingTaskIds = moduleDetailActivity.getPendingTaskIds();
        Intrinsics.checkNotNullExpressionValue(set, "set");
        pendingTaskIds.addAll(set);
    }
}
