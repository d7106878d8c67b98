package com.ixvonix.lib;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs for ModuleEventResource.subscribeTo: fills the event's local part, the indices of groups
 * whose reward was claimed (module_event_info row of the event's key), and each group picture's
 * stored status (a jigsaw's saved board, where there is one, as the Library reads it), then completes.
 */
public final class ModuleEventSubscriber implements CompletableOnSubscribe {
    public final ModuleEvent event;
    public final ModuleEventResource resource;

    public ModuleEventSubscriber(ModuleEvent event, ModuleEventResource resource) {
        this.event = event;
        this.resource = resource;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        Intrinsics.checkNotNullParameter(emitter, "it");
        event.setClaimedRewardSet(new LinkedHashSet<>(PaintingTaskManager.INSTANCE.getModuleSectionIds(event.getKey())));
        List<ExecuteState> states = PaintingTaskManager.INSTANCE.getExecuteStates();
        for (Group group : event.getGroupList()) {
            ModuleItemsAction.applyExecuteStates(group.getColoringList(), states);
            for (PaintingTaskBrief brief : group.getColoringList()) {
                JigsawExecuteState jigsaw = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getById(brief.getId());
                if (jigsaw != null) {
                    brief.setExecuteStatus(ExecuteStatus.valueOf(jigsaw.status));
                }
            }
        }
        emitter.onComplete();
    }
}
