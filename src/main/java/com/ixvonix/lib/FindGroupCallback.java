/*
 * Handles a loaded result for a finished task. On success with non-null data, it searches the
 * event's groups for the first one whose coloring list contains the finished item's id. It then
 * stores that group, and the group's next task after the finished one, on the activity. A failed
 * result or null data leaves the activity's fields as they were.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FindGroupCallback implements ValueCallback4 {
    public final TaskFinishedActivity activity;
    public final String taskId;
    public final String itemId;

    @Override
    public final void accept(Object obj) {
        TaskFinishedActivity activity = this.activity;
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
                // When no group matches, both fields are set to null, clearing any earlier value.
                activity.nextTaskId = group != null ? group.getNextTaskId(taskId) : null;
                activity.nextTaskGroup = group;
            }
        }
    }

    public FindGroupCallback(TaskFinishedActivity activity, String taskId, String itemId) {
        this.activity = activity;
        this.taskId = taskId;
        this.itemId = itemId;
    }
}
