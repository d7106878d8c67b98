package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

import java.util.concurrent.Callable;

/**
 * Reads the stored highlight pattern (default 3, the blue grid) off the main thread, for the
 * painting screen to apply when the setting changes.
 */
public final class HighlightPatternTask implements Callable<Integer> {
    public final PaintingTaskActivity activity;

    public HighlightPatternTask(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer call() {
        return MiscPrefs.instance.getIntWithDefault(activity, "prefHighlightAreaPattern", 3);
    }
}
