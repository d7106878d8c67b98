/*
 * Exposes the diamond count as LiveData. At construction it is seeded from the global
 * "prefDiamondCount" preference, which defaults to 0.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class DiamondCountViewModel {
    public final MutableLiveData<Integer> diamondCount = new MutableLiveData<>();

    public DiamondCountViewModel() {
        MiscPrefs miscPrefs = MiscPrefs.instance;
        AppTracker appTracker = AppTracker.INSTANCE;
        // LiveData.setValue must run on the main thread, so this object must be constructed there.
        this.diamondCount.setValue(Integer.valueOf(miscPrefs.getGlobalIntWithDefault("prefDiamondCount", 0)));
    }
}
