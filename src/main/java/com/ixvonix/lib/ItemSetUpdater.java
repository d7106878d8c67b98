package com.ixvonix.lib;

import java.util.Set;

public final class ItemSetUpdater implements ChangeObserver {
    public final MyWorksFragment3 fragment;

    public ItemSetUpdater(MyWorksFragment3 myWorksFragment3) {
        this.fragment = myWorksFragment3;
    }

    @Override
    public final void onChanged(Object o) {
        MyWorksFragment3 companion = this.fragment;
        Set set = (Set) o;
        MyWorksFragment3 companionInstance = MyWorksFragment3.EMPTY_INSTANCE;
        NullChecks.checkNotNullParameter(companion, "this$0");
        // Clears and refills the existing set rather than assigning a new one, so openedTaskIds
        // keeps the same set object.
        companion.openedTaskIds.clear();
        Set<String> set2 = companion.openedTaskIds;
        NullChecks.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }
}
