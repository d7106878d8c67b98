/*
 * Observer that mirrors each emitted set of strings into the fragment's openedTaskIds, replacing
 * its previous contents.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSetUpdater implements Observer {
    public final MyWorksFragment3 fragment;

    public ItemSetUpdater(MyWorksFragment3 myWorksFragment3) {
        this.fragment = myWorksFragment3;
    }

    @Override
    public final void onChanged(Object o) {
        MyWorksFragment3 companion = this.fragment;
        Set set = (Set) o;
        MyWorksFragment3 companionInstance = MyWorksFragment3.INSTANCE;
        Intrinsics.checkNotNullParameter(companion, "this$0");
        // Clearing first makes the result an exact copy of the latest set rather than a union with
        // earlier emissions, and the same set object is kept, so other holders of that reference
        // see the update.
        companion.openedTaskIds.clear();
        Set<String> set2 = companion.openedTaskIds;
        // A null emission fails this check with an exception after openedTaskIds has already been
        // cleared.
        Intrinsics.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
    }
}
