/*
 * LiveData observer that replaces the fragment's unlocked task ids with each emitted set. It
 * clears and then adds all, so the fragment keeps its own set instance. A null emission throws
 * after the clear, leaving the set empty.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SetUpdateListener implements Observer<Object> {
    public final UgcFragment owner;

    public SetUpdateListener(UgcFragment ugcFragment) {
        this.owner = ugcFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        UgcFragment ugcFragment = this.owner;
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(ugcFragment, "this$0");
        ugcFragment.unlockedTaskIds.clear();
        Set set2 = ugcFragment.unlockedTaskIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }
}
