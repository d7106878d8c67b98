package com.ixvonix.lib;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables keyed by view, id, long key and name, all created empty.
 */
public class ViewHolderCache {
    public final CompactArrayMap<View, TransitionValueSet> transitionValuesByView = new CompactArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongKeySparseArray<View> recycledViews = new LongKeySparseArray<>(10);
    public final CompactArrayMap<String, View> viewsByName = new CompactArrayMap<>();
}
