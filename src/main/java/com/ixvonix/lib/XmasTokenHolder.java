/*
 * Holds a LiveData token count, seeded at construction from the saved preference and defaulting to
 * zero. Because it calls setValue, it must be constructed on the main thread.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class XmasTokenHolder {
    public final MutableLiveData<Integer> tokenCount = new MutableLiveData<>();

    public XmasTokenHolder() {
        MiscPrefs prefs = MiscPrefs.instance;
        tokenCount.setValue(Integer.valueOf(prefs.getGlobalIntWithDefault("pref2020XmasTokenCount", 0)));
    }
}
