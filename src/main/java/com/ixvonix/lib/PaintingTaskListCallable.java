package com.ixvonix.lib;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds a local task list of PaintingTaskLoader from the painting database, by the loader's type:
 * 0 the pictures in progress and 1 the finished ones (most recently painted first), 2 the
 * collected ones (most recently collected first), 3 the user's own uploads. Each brief carries
 * its execute status, last update time and progress (ExecuteStatusUpdater: a jigsaw brief's from
 * its puzzle row).
 */
public final class PaintingTaskListCallable implements Callable<PaintingTaskBriefList> {
    public final PaintingTaskLoader loader;

    public PaintingTaskListCallable(PaintingTaskLoader loader) {
        this.loader = loader;
    }

    @Override
    public PaintingTaskBriefList call() throws IOException {
        PaintingTaskManager manager = PaintingTaskManager.INSTANCE;
        List<PaintingTaskBrief> briefs = manager.getAllTaskBriefs();
        ExecuteStatusUpdater.updateBriefs(briefs);
        List<PaintingTaskBrief> list = new ArrayList<>();
        for (PaintingTaskBrief brief : briefs) {
            ExecuteStatus status = brief.getExecuteStatus();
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
