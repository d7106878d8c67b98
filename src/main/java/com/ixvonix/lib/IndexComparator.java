/*
 * Orders feedback items by their current position in the adapter's items list. An item missing
 * from the list gets index -1 and so sorts before all others.
 */
package com.ixvonix.lib;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class IndexComparator<T> implements Comparator<T> {
    public final FeedbackListAdapter owner;

    public IndexComparator(FeedbackListAdapter feedbackListAdapter) {
        this.owner = feedbackListAdapter;
    }

    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(this.owner.items.indexOf((FeedbackItem) first), this.owner.items.indexOf((FeedbackItem) second));
    }
}
