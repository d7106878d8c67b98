package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Builds a local task list of PaintingTaskLoader from the painting database, by the loader's type:
 * 0 the pictures in progress and 1 the finished ones (most recently painted first), 2 the
 * collected ones (most recently collected first), 3 the user's own uploads. Each brief carries
 * its execute status and last update time.
 */
public final class PaintingTaskListCallable implements Callable<PaintingTaskBriefList> {
    public final PaintingTaskLoader loader;

    public PaintingTaskListCallable(PaintingTaskLoader loader) {
        this.loader = loader;
    }

    @Override
    public PaintingTaskBriefList call() {
        PaintingTaskManager manager = PaintingTaskManager.INSTANCE;
        Map<String, ExecuteState> states = new HashMap<>();
        for (ExecuteState state : manager.getExecuteStates()) {
            states.put(state.id, state);
        }
        List<PaintingTaskBrief> list = new ArrayList<>();
        for (PaintingTaskBrief brief : manager.getAllTaskBriefs()) {
            ExecuteState state = states.get(brief.getId());
            ExecuteStatus status = state == null ? ExecuteStatus.None : ExecuteStatus.valueOf(state.status);
            brief.setExecuteStatus(status);
            brief.setLastUpdateTime(state == null ? 0L : state.updatedTime);
            boolean keep;
            switch (loader.type) {
                case 0:
                    keep = status == ExecuteStatus.Processing;
                    break;
                case 1:
                    keep = status == ExecuteStatus.Done;
                    break;
                case 2:
                    keep = brief.isCollect() == 1;
                    break;
                case 3:
                    keep = brief.getUgcOwn();
                    break;
                default:
                    keep = false;
            }
            if (keep) {
                list.add(brief);
            }
        }
        if (loader.type == 2) {
            Collections.sort(list, (a, b) -> Long.compare(b.getCollectTime(), a.getCollectTime()));
        } else {
            Collections.sort(list, (a, b) -> Long.compare(b.getLastUpdateTime(), a.getLastUpdateTime()));
        }
        return new PaintingTaskBriefList(list, 0);
    }
}
