package com.ixvonix.lib;

import android.hardware.radio.RadioMetadata.Clock;

public final class NanoClock extends Clock {
    public static final NanoClock INSTANCE = new NanoClock();

    @Override
    public long now() {
        // Monotonic nanoseconds; only differences between two readings are meaningful.
        return System.nanoTime();
    }
}
