/*
 * Runs when the Completable is subscribed: it copies each brief's stored run state onto the brief,
 * then rebuilds the list's display list from the updated briefs. Stored states come from
 * PaintingTaskManager and are matched to briefs by id; a brief with no match gets status None and
 * update time 0. When the owning repository's forceRefresh is set, briefs whose status is Done
 * stay in the full list but are left out of the display list. The briefs are changed in place, and
 * onComplete fires only after the display list is set.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class ExecuteStatusUpdater2 implements CompletableOnSubscribe {
    public final PaintingTaskBriefList briefList;
    public final TaskListRepository owner;

    @Override
    public final void subscribe(CompletableEmitter cf) {
        PaintingTaskBriefList briefList = this.briefList;
        TaskListRepository owner = this.owner;
        Intrinsics.checkNotNullParameter(briefList, "$list");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(cf, "it");
        List<ExecuteState> list = PaintingTaskManager.INSTANCE.getExecuteStates();
        ArrayList filtered = new ArrayList();
        for (PaintingTaskBrief brief : briefList.getFullList()) {
            ExecuteStatus status = ExecuteStatus.None;
            long l = 0L;
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ExecuteState state = (ExecuteState) iterator.next();
                // Only the first state with a matching id is used, so later duplicates are
                // ignored. valueOf throws IllegalArgumentException when the stored string names no
                // ExecuteStatus constant, and onComplete is then never reached.
                if (Intrinsics.areEqual(state.id, brief.getId())) {
                    status = ExecuteStatus.valueOf(state.status);
                    l = state.updatedTime;
                    break;
                }
            }
            brief.setExecuteStatus(status);
            brief.setLastUpdateTime(l);
            // Example: with forceRefresh false every brief is kept; with it true only briefs whose
            // status is not Done are kept.
            if (!owner.forceRefresh || status != ExecuteStatus.Done) {
                filtered.add(brief);
            }
        }
        briefList.setDisplayList(filtered);
        cf.onComplete();
    }

    public ExecuteStatusUpdater2(PaintingTaskBriefList briefList, TaskListRepository owner) {
        this.briefList = briefList;
        this.owner = owner;
    }
}
