/*
 * Singleton no-argument function that returns a new UserNumTracker each time it is invoked.
 * LazyHolder uses it so the tracker is created once, on first access.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserNumTrackerInitializer extends Lambda implements Function0 {
    public static final UserNumTrackerInitializer INSTANCE = new UserNumTrackerInitializer();

    public UserNumTrackerInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new UserNumTracker();
    }
}
