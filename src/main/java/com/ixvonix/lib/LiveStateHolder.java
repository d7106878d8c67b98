/*
 * Holds a work operation's state two ways: a live value that receives every state, and a future
 * completed by a Done state as its value or a Failed state as its exception. It starts in
 * INITIAL_STATE.
 */
package com.ixvonix.lib;

import androidx.work.impl.utils.futures.SettableFuture;

public class LiveStateHolder implements WorkOperation {
    public final MutableLiveValue<WorkOperation.State> stateLiveData = new MutableLiveValue<WorkOperation.State>();
    public final SettableFuture<WorkOperation.State.Done> stateEvents = SettableFuture.create();

    public LiveStateHolder() {
        setState(WorkOperation.INITIAL_STATE);
    }

    /**
     * Other states only update the live value; the future can complete once, so later Done or
     * Failed states don't change it.
     */
    public void setState(WorkOperation.State state) {
        stateLiveData.setValue(state);
        if (state instanceof WorkOperation.State.Done) {
            stateEvents.set((WorkOperation.State.Done) state);
        } else if (state instanceof WorkOperation.State.Failed) {
            WorkOperation.State.Failed errorState = (WorkOperation.State.Failed) state;
            stateEvents.setException(errorState.error);
        }
    }
}
