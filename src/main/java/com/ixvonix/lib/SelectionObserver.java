/*
 * LiveData observer that mirrors the latest set into the fragment's eventIds. The old contents are
 * cleared first so that removed ids do not linger. A null set fails the not-null check after the
 * clear, which leaves eventIds empty.
 */
package com.ixvonix.lib;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionObserver implements androidx.lifecycle.Observer<Object> {
    public final EventListFragment owner;

    public SelectionObserver(EventListFragment eventListFragment) {
        this.owner = eventListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EventListFragment eventListFragment = this.owner;
        Set set = (Set) obj;
        String tag = EventListFragment.TAG;

        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        eventListFragment.eventIds.clear();
        Set eventIds = eventListFragment.eventIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        eventIds.addAll(set);
    }
}
