/*
 * Play services continuation that runs after the preceding task succeeds, ignores its Void result
 * and returns the task produced by the owner's activate call.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class ActivationContinuation implements SuccessContinuation {
    public final FirebaseRemoteConfigHolder owner;

    public ActivationContinuation(FirebaseRemoteConfigHolder owner) {
        this.owner = owner;
    }

    @Override
    public Task then(Object obj) {
        FirebaseRemoteConfigHolder owner = this.owner;
        Void unused = (Void) obj;
        return owner.activate();
    }
}
