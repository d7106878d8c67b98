package com.ixvonix.lib;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Implementations may throw any checked exception from subscribe.
 */
public interface EmitterAction extends CompletableOnSubscribe {

    /**
     * Subscribe with a given resource's emitter.
     *
     * @param handle the resource's emitter
     */
    void subscribe(CompletableEmitter handle) throws Exception;
}
