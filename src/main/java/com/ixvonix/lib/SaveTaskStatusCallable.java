package com.ixvonix.lib;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores which pictures a module holds (module_event_info), so that a picture can later be traced
 * back to its module. Rewards already claimed for the module are kept.
 */
public final class SaveTaskStatusCallable implements Callable<Long> {
    public final String moduleId;
    public final List<String> taskIds;

    public SaveTaskStatusCallable(String moduleId, List<String> taskIds) {
        this.moduleId = moduleId;
        this.taskIds = taskIds;
    }

    @Override
    public Long call() {
        ModuleEventProvider dao = AppDatabaseHolder.get().moduleEventDao();
        ModuleEventInfo saved = dao.getModuleEvent(moduleId);
        String claimedRewards = saved == null ? "" : saved.getClaimedRewards();
        return dao.insert(new ModuleEventInfo(moduleId, TextUtils.join(",", taskIds), claimedRewards));
    }
}
