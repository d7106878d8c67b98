/*
 * Handles a loaded result for a task finished on the recommend-list screen. On success with
 * non-null data, it walks the event's groups in order and takes the first one whose coloring list
 * holds the finished item's id. That group and its next task after the finished one are stored on
 * the activity for later use. A failed result or null data changes nothing.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendFindGroupCallback implements ValueCallback4 {
    public final TaskFinishedWithRecommendListActivity activity;
    public final String taskId;
    public final String itemId;

    @Override
    public final void accept(Object obj) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String taskId = this.taskId;
        String itemId = this.itemId;
        Resource resource = (Resource) obj;
        if (resource.isSuccess()) {
            ModuleEvent moduleEvent = (ModuleEvent) resource.data;
            if (moduleEvent != null) {
                // First group whose coloring list contains the finished item
                Group group = null;
                for (Group candidate : moduleEvent.getGroupList()) {
                    List<PaintingTaskBrief> coloringList = candidate.getColoringList();
                    boolean found = false;
                    // A null or empty coloring list is skipped, so that group can never match.
                    if (coloringList != null && !coloringList.isEmpty()) {
                        for (PaintingTaskBrief brief : coloringList) {
                            // The comparison is null-safe, so a brief with a null id matches only
                            // a null item id.
                            if (Intrinsics.areEqual(brief.getId(), itemId)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        group = candidate;
                        break;
                    }
                }
                // With no matching group, both fields become null, clearing any earlier value.
                activity.nextTaskId = group != null ? group.getNextTaskId(taskId) : null;
                activity.nextTaskGroup = group;
            }
        }
    }

    public RecommendFindGroupCallback(TaskFinishedWithRecommendListActivity activity, String taskId, String itemId) {
        this.activity = activity;
        this.taskId = taskId;
        this.itemId = itemId;
    }
}
