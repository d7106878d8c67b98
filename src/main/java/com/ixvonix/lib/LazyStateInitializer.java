package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for UserNumViewModel's lazy state. One shared instance holds no fields.
 */
public final class LazyStateInitializer extends Lambda implements Function0 {
    public static final LazyStateInitializer instance = new LazyStateInitializer();

    public LazyStateInitializer() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // Returns the repository's current data each time it is invoked.
        return ((UserNumTracker) LazyHolder.userNumTrackerLazy.getValue()).userNum;
    }
}
