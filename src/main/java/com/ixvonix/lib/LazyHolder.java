/*
 * Holds a lazily created UserNumTracker, which UserNumTrackerInitializer builds on first access.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    public static final LazyHolder INSTANCE = null;
    public static final Lazy userNumTrackerLazy = LazyKt.lazy(UserNumTrackerInitializer.INSTANCE);
}
