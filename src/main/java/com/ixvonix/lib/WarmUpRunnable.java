package com.ixvonix.lib;

public final class WarmUpRunnable implements Runnable {
    public static final WarmUpRunnable INSTANCE = new WarmUpRunnable();

    @Override
    public final void run() {
        // Only reads this static field; the value is discarded and nothing else runs.
        int i = PaintingTaskAdapter2.PaintingViewHolder.mThumbScpecWidth;
    }
}
