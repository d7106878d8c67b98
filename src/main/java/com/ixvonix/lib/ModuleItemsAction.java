package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs for ModuleContentLoader.loadItems: copies each picture's stored progress onto the module's
 * briefs as ExecuteStatusUpdater.updateBriefs reads it (a jigsaw brief's from its puzzle row; a
 * brief with no stored state gets None and 0), then completes, so the loader publishes items that
 * show the user's progress.
 */
public final class ModuleItemsAction implements CompletableOnSubscribe {
    public final ModuleContentItems items;
    public final ModuleContentLoader loader;

    public ModuleItemsAction(ModuleContentItems items, ModuleContentLoader loader) {
        this.items = items;
        this.loader = loader;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws IOException {
        Intrinsics.checkNotNullParameter(emitter, "it");
        ExecuteStatusUpdater.updateBriefs(items.getItems());
        emitter.onComplete();
    }

    /**
     * The first stored state whose id matches a brief gives its status and time.
     */
    public static void applyExecuteStates(List<PaintingTaskBrief> briefs, List<ExecuteState> states) {
        for (PaintingTaskBrief brief : briefs) {
            ExecuteStatus status = ExecuteStatus.None;
            long updatedTime = 0L;
            for (ExecuteState state : states) {
                if (Intrinsics.areEqual(state.id, brief.getId())) {
                    status = ExecuteStatus.valueOf(state.status);
                    updatedTime = state.updatedTime;
                    break;
                }
            }
            brief.setExecuteStatus(status);
            brief.setLastUpdateTime(updatedTime);
        }
    }
}
