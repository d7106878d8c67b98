/*
 * Runs once when the task's info arrives from LiveData and picks the achievement the finished task
 * earns. The chosen achievement id is kept in the activity's retryCount field, which every later
 * step reads and only fills while it is still zero. The id is then looked up in
 * AchievementRegistry, and that achievement is told about the task key. A null task info leaves
 * the key null, the daily tag 0 and both flags false.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.Achievement;

public final class AchievementObserver implements ValueCallback4 {
    /**
     * Activity whose retryCount holds the chosen id and which also receives the achievement
     * notice.
     */
    public final TaskFinishedWithRecommendListActivity activity;
    public final LiveData<TaskInfo> taskInfoLiveData;
    /**
     * Task key passed to the cached-key lookup and to notifyAchieve.
     */
    public final String taskKey;

    @Override
    public final void accept(Object taskInfo) {
        LiveData<TaskInfo> liveData = this.taskInfoLiveData;
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        String str = this.taskKey;
        TaskInfo taskInfo2 = (TaskInfo) taskInfo;
        String str2 = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveData");
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        // Removing the activity's observers first makes this a one-shot handler, so a later
        // emission of new task info does not notify an achievement a second time.
        liveData.removeObservers(taskFinishedWithRecommendListActivity);
        String str3 = taskInfo2 == null ? null : taskInfo2.taskListKey;
        int i = taskInfo2 == null ? 0 : taskInfo2.dailyTag;
        boolean z = taskInfo2 != null && taskInfo2.isModule == 1;
        boolean z2 = taskInfo2 != null && taskInfo2.isUgc == 1;
        // A module task is given id 5 and a UGC task id 4. The module check comes first, so a task
        // with both flags set to 1 gets 5. When neither flag is set, retryCount keeps whatever
        // value it already had.
        if (z) {
            taskFinishedWithRecommendListActivity.retryCount = 5;
        } else if (z2) {
            taskFinishedWithRecommendListActivity.retryCount = 4;
        }
        // Fall back through list key, daily tag and cached list key until an achievement is found
        if (taskFinishedWithRecommendListActivity.retryCount == 0 && str3 != null) {
            Achievement byListKey = Achievement.Companion.getByListKey(str3);
            if (byListKey != null) {
                taskFinishedWithRecommendListActivity.retryCount = byListKey.getAchievementId();
            }
        }
        if (taskFinishedWithRecommendListActivity.retryCount == 0) {
            Achievement byDailyTag = Achievement.Companion.getByDailyTag(i);
            if (byDailyTag != null) {
                taskFinishedWithRecommendListActivity.retryCount = byDailyTag.getAchievementId();
            }
        }
        if (taskFinishedWithRecommendListActivity.retryCount == 0) {
            String cachedTaskListKey = AppContainer.Statics.findCachedTaskListKey(str);
            if (cachedTaskListKey != null) {
                Achievement byListKey2 = Achievement.Companion.getByListKey(cachedTaskListKey);
                if (byListKey2 != null) {
                    taskFinishedWithRecommendListActivity.retryCount = byListKey2.getAchievementId();
                }
            }
        }
        // If the registry returns null for the final id, no achievement is notified and no
        // listener is created.
        Achievement byId = AchievementRegistry.INSTANCE.getById(taskFinishedWithRecommendListActivity.retryCount);
        if (byId != null) {
            byId.notifyAchieve(taskFinishedWithRecommendListActivity, str, new AchievementFinishListener());
        }
    }

    public AchievementObserver(LiveData<TaskInfo> liveData, TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, String str) {
        this.taskInfoLiveData = liveData;
        this.activity = taskFinishedWithRecommendListActivity;
        this.taskKey = str;
    }
}
