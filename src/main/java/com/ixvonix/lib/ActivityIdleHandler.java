package com.ixvonix.lib;

import android.os.MessageQueue;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Run once the main queue is idle after the Library's view is made: looks up the puzzle played
 * last that is still in progress (its puzzle row) and not offered yet today, and hands it to the
 * "keep painting" card (KeepPaintingObserver). The card is offered once per process
 * (KeepPaintingPrefs.enabled).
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
                public PaintingTaskBrief call() throws IOException {
                    Set<String> shownSet = KeepPaintingPrefs.getShownSet();
                    List<JigsawExecuteState> states = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getAll();
                    JigsawExecuteState latest = null;
                    for (JigsawExecuteState state : states) {
                        if (ExecuteStatus.Processing.name().equals(state.status) && !shownSet.contains(state.executeId)
                                && (latest == null || state.updatedTime > latest.updatedTime)) {
                            latest = state;
                        }
                    }
                    PaintingTaskBrief brief = latest == null ? null : PaintingTaskManager.INSTANCE.getPaintingTaskBrief(latest.executeId);
                    if (brief != null) {
                        // its puzzle's flags (a landscape puzzle reopens on the landscape screen)
                        ExecuteStatusUpdater.updateBriefs(Collections.singletonList(brief), Collections.emptyList(), states);
                    }
                    return brief;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KeepPaintingObserver(fragment, activity));
        }
        return false;
    }
}
