package com.ixvonix.lib;

import com.norsalix.art.model.Module;
import com.norsalix.art.model.ModuleList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Source of ModuleListRepository.publishModules: emits the id of each module of the list in order,
 * then completes.
 */
public final class ModuleListSource implements ObservableOnSubscribe<String> {
    public final ModuleList moduleList;

    public ModuleListSource(ModuleList moduleList) {
        this.moduleList = moduleList;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        for (Module module : moduleList.getModulesList()) {
            emitter.onNext(module.getId());
        }
        emitter.onComplete();
    }
}
