/*
 * Groups four view lookup tables: transition values per view, views by int id, views by long key
 * (initial capacity 10) and views by name.
 */
package com.ixvonix.lib;

import android.util.SparseArray;
import android.view.View;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

public class ViewHolderCache {
    public final ArrayMap<View, TransitionValues> transitionValuesByView = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> recycledViews = new LongSparseArray<>(10);
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
