package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;

import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs for ModuleEventResource.subscribeTo: fills the event's local part, the indices of groups
 * whose reward was claimed (module_event_info row of the event's key), and each group picture's
 * stored status, then completes.
 */
public final class ModuleEventSubscriber implements CompletableOnSubscribe {
    public final ModuleEvent event;
    public final ModuleEventResource resource;

    public ModuleEventSubscriber(ModuleEvent event, ModuleEventResource resource) {
        this.event = event;
        this.resource = resource;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        event.setClaimedRewardSet(new LinkedHashSet<>(PaintingTaskManager.INSTANCE.getModuleSectionIds(event.getKey())));
        List<ExecuteState> states = PaintingTaskManager.INSTANCE.getExecuteStates();
        for (Group group : event.getGroupList()) {
            ModuleItemsAction.applyExecuteStates(group.getColoringList(), states);
        }
        emitter.onComplete();
    }
}
