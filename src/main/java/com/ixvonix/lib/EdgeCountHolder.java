/*
 * Holds an observable edge count, seeded from the global preference "prefEdgeFirstCount" with 3 as
 * the default. `setValue` must run on the main thread, so the holder has to be built there.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class EdgeCountHolder {
    public final MutableLiveData<Integer> edgeCount;

    public EdgeCountHolder() {
        MutableLiveData<Integer> mutableLiveData;
        this.edgeCount = mutableLiveData = new MutableLiveData<Integer>();
        Integer n = MiscPrefs.instance.getGlobalIntWithDefault("prefEdgeFirstCount", 3);
        mutableLiveData.setValue(n);
    }
}
