package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the app-wide diamond repository (the diamond count seeded from "prefDiamondCount"),
 * created on first use.
 */
public final class AppTracker {
    public static final AppTracker INSTANCE = new AppTracker();
    public static final Lazy<DiamondCountViewModel> diamondRepo$delegate = LazyKt.lazy(DiamondCountViewModel::new);

    private AppTracker() {
    }

    public static DiamondCountViewModel getDiamondRepo() {
        return diamondRepo$delegate.getValue();
    }
}
