package com.ixvonix.lib;

/**
 * Time spent on a page while it is in the foreground: resume() starts counting, pause() adds the
 * time since then to duration (ms).
 */
public final class DurationTracker {
    public String page = "none";
    public long lastStart;
    public long duration;

    public DurationTracker(String page) {
        this.page = page;
    }

    public final void resume() {
        lastStart = System.currentTimeMillis();
    }

    public final void pause() {
        if (lastStart > 0L) {
            duration += System.currentTimeMillis() - lastStart;
            lastStart = 0L;
        }
    }
}
