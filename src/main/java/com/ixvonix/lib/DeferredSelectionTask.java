/*
 * Defers a shared-element start and end notification for the fragments of two operations until a
 * Runnable executor calls run. The fragments are read from the operations at run time, then passed
 * with the stored flag and map to TransitionHelper, always with false as the final argument.
 */
package com.ixvonix.lib;

import androidx.collection.SimpleArrayMap;

public class DeferredSelectionTask implements Runnable {
    public final EffectsControllerBase.Operation firstTarget;
    public final EffectsControllerBase.Operation secondTarget;
    public final boolean preserveFlag;
    public final SimpleArrayMap callback;

    public DeferredSelectionTask(EffectsController controller, EffectsControllerBase.Operation first,
                                 EffectsControllerBase.Operation second, boolean preserve, SimpleArrayMap callback) {
        this.firstTarget = first;
        this.secondTarget = second;
        this.preserveFlag = preserve;
        this.callback = callback;
    }

    @Override
    public void run() {
        TransitionHelper.notifySharedElementStartEnd(firstTarget.fragment, secondTarget.fragment, preserveFlag, callback, false);
    }
}
