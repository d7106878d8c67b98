package com.ixvonix.lib;

public final class LazyHolder {
    public static final LazyHolder INSTANCE = null;
    /**
     * The UserNumTracker is built on first access through UserNumTrackerInitializer.
     */
    public static final Lazy userNumTrackerLazy = KotlinHelpers.lazy(UserNumTrackerInitializer.INSTANCE);
}
