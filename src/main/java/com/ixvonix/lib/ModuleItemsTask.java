package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.Set;

/**
 * Shows a module's pictures on the module detail screen once the collected ids arrive, marking
 * each picture collected or not; on failure the pictures show with the flags they have.
 */
public final class ModuleItemsTask implements PaintingTaskManager.Callback2<Set<String>> {
    public final ModuleDetailActivity activity;
    public final List<PaintingTaskBrief> items;

    public ModuleItemsTask(ModuleDetailActivity activity, List<PaintingTaskBrief> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onSuccess(Set<String> collectedIds) {
        if (activity.isDestroyed()) {
            return;
        }
        for (PaintingTaskBrief brief : items) {
            brief.setCollect(collectedIds.contains(brief.getId()) ? 1 : 0);
        }
        show();
    }

    @Override
    public void onError(Throwable error) {
        if (!activity.isDestroyed()) {
            show();
        }
    }

    private void show() {
        activity.paintingTaskAdapter.setItems(items);
        activity.showContent();
    }
}
