package com.ixvonix.lib;

/**
 * Zero-argument supplier. Each invoke() builds a new UserNumTracker.
 */
public final class UserNumTrackerInitializer extends Lambda implements ResultSupplier {
    public static final UserNumTrackerInitializer INSTANCE = new UserNumTrackerInitializer();

    public UserNumTrackerInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new UserNumTracker();
    }
}
