package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies stored status and update time onto every brief, then rebuilds the display list from them.
 */
public final class ExecuteStatusUpdater2 implements EmitterAction {
    public final PaintingTaskBriefList briefList;
    public final TaskListRepository owner;

    @Override
    public final void subscribe(ResourceHandle cf) {
        PaintingTaskBriefList briefList = this.briefList;
        TaskListRepository owner = this.owner;
        Intrinsics.e(briefList, "$list");
        Intrinsics.e(owner, "this$0");
        Intrinsics.e(cf, "it");
        List<ExecuteState> list = PaintingTaskManager.INSTANCE.getExecuteStates();
        ArrayList filtered = new ArrayList();
        for (PaintingTaskBrief brief : briefList.getFullList()) {
            // A brief with no stored state keeps status None and time 0.
            ExecuteStatus status = ExecuteStatus.None;
            long l = 0L;
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ExecuteState state = (ExecuteState) iterator.next();
                // Only the first state with a matching id is used.
                if (Intrinsics.a(state.id, brief.getId())) {
                    // valueOf throws if the stored status is not a constant name.
                    status = ExecuteStatus.valueOf(state.status);
                    l = state.updatedTime;
                    break;
                }
            }
            brief.setExecuteStatus(status);
            brief.setLastUpdateTime(l);
            // With forceRefresh set, Done briefs are left out of the display list. The full list
            // still carries their status.
            if (!owner.forceRefresh || status != ExecuteStatus.Done) {
                filtered.add(brief);
            }
        }
        briefList.setDisplayList(filtered);
        ((pg3.a) cf).b();
    }

    public ExecuteStatusUpdater2(PaintingTaskBriefList briefList, TaskListRepository owner) {
        this.briefList = briefList;
        this.owner = owner;
    }
}
