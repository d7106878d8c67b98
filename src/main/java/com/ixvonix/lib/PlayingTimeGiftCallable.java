package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.concurrent.Callable;

/**
 * The time spent painting so far, in whole minutes: the seconds recorded on every picture
 * started (execute states), summed.
 */
public final class PlayingTimeGiftCallable implements Callable<Integer> {
    @Override
    public final Integer call() {
        long seconds = 0;
        for (ExecuteState state : PaintingTaskManager.INSTANCE.getExecuteStates()) {
            seconds += state.seconds;
        }
        return (int) (seconds / 60);
    }
}
