package com.ixvonix.lib;

import java.util.Set;

public final class SelectionObserver implements ValueConsumer {
    public final EventListFragment owner;

    public SelectionObserver(EventListFragment eventListFragment) {
        this.owner = eventListFragment;
    }

    @Override
    public final void accept(Object obj) {
        EventListFragment eventListFragment = this.owner;
        Set set = (Set) obj;
        String tag = EventListFragment.TAG;

        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        // The set is replaced, not merged. Clearing first drops ids no longer in the emitted set.
        // A null set fails the check after the clear, which leaves eventIds empty.
        eventListFragment.eventIds.clear();
        Set eventIds = eventListFragment.eventIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        eventIds.addAll(set);
    }
}
