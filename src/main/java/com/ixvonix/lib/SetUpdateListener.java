package com.ixvonix.lib;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SetUpdateListener implements ValueCallback4 {
    public final UgcFragment owner;

    public SetUpdateListener(UgcFragment ugcFragment) {
        this.owner = ugcFragment;
    }

    @Override
    public final void accept(Object obj) {
        UgcFragment ugcFragment = this.owner;
        Set set = (Set) obj;
        UgcFragment companion = UgcFragment.Companion;
        Intrinsics.checkNotNullParameter(ugcFragment, "this$0");
        // Contents are replaced in place, so anyone holding this set sees the update. A null input
        // still fails the check after the set has been cleared.
        ugcFragment.unlockedTaskIds.clear();
        Set set2 = ugcFragment.unlockedTaskIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }
}
