package com.ixvonix.lib;

public final class DiamondCountViewModel {
    public final ObservableData<Integer> diamondCount = new ObservableData<>();

    public DiamondCountViewModel() {
        MiscPrefs miscPrefs = MiscPrefs.instance;
        AppTracker appTracker = AppTracker.INSTANCE;
        // Seeded once from "prefDiamondCount", using 0 when unset. This class never re-reads the
        // preference.
        this.diamondCount.setValue(Integer.valueOf(miscPrefs.getGlobalIntWithDefault("prefDiamondCount", 0)));
    }
}
