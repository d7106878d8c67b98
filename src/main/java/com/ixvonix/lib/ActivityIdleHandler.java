package com.ixvonix.lib;

import android.os.MessageQueue;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Run once the main queue is idle after the Library's view is made: looks up the picture painted
 * last that is still in progress and not offered yet today, and hands it to the "keep painting"
 * card (KeepPaintingObserver). The card is offered once per process (KeepPaintingPrefs.enabled).
 */
public final class ActivityIdleHandler implements MessageQueue.IdleHandler {
    public final TaskListContainerFragment fragment;
    public final FragmentActivity activity;

    public ActivityIdleHandler(TaskListContainerFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        if (KeepPaintingPrefs.enabled) {
            Maybe.fromCallable(new Callable<PaintingTaskBrief>() {
                @Override
                public PaintingTaskBrief call() {
                    Set<String> shownSet = KeepPaintingPrefs.getShownSet();
                    List<ExecuteState> states = PaintingTaskManager.INSTANCE.getExecuteStatesByStatus(ExecuteStatus.Processing);
                    ExecuteState latest = null;
                    for (ExecuteState state : states) {
                        if (!shownSet.contains(state.id) && (latest == null || state.updatedTime > latest.updatedTime)) {
                            latest = state;
                        }
                    }
                    return latest == null ? null : PaintingTaskManager.INSTANCE.getPaintingTaskBrief(latest.id);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KeepPaintingObserver(fragment, activity));
        }
        return false;
    }
}
