package com.ixvonix.lib;

import android.content.Context;

/**
 * A structure to have {@link Context} and two {@link TimeProvider}s (primary and secondary).
 */
public class ContextBundle {

    /**
     * All three fields are set once in the constructor and never change.
     */
    public final Context context;
    public final TimeProvider primaryStore;
    public final TimeProvider secondaryStore;

    public ContextBundle(Context context, TimeProvider primaryStore, TimeProvider secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
