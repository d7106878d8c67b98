/*
 * Opens the given task in the fragment once the ad shown by UgcTaskClickHandler.requestUnlockAd
 * closes; onClose does not look at whether a reward was earned.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

final class ShowBriefCallback extends AdUtils.AdListener {

    private final UgcFragment fragment;
    private final PaintingTaskBrief task;

    ShowBriefCallback(
            UgcFragment fragment,
            PaintingTaskBrief task
    ) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onClose(
    ) {
        fragment.openTask(task);
    }
}
