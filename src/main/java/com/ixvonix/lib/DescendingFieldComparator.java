package com.ixvonix.lib;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares banners in descending priority order because the arguments are swapped.
 */
public final class DescendingFieldComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        // Both items must be BannerItem; anything else throws ClassCastException.
        BannerItem n1 = (BannerItem) t1;
        BannerItem n2 = (BannerItem) t2;
        return ComparisonsKt.compareValues(n2.info.priority, n1.info.priority);
    }
}
