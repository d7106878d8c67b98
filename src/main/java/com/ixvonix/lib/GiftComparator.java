package com.ixvonix.lib;

import com.norsalix.art.database.entity.Gift;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders gifts by their update time, oldest first, so that for an id listed twice the later time
 * is the one kept when TaskBriefDataSource maps ids to times.
 */
public final class GiftComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Gift) a).updatedTime, ((Gift) b).updatedTime);
    }
}
