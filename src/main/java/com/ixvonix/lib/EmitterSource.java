package com.ixvonix.lib;

import io.reactivex.SingleEmitter;

/**
 * Source that pushes its values to an emitter.
 *
 * @param <T> the value type emitted
 */
public interface EmitterSource<T> {

    /**
     * Called with the emitter that receives the values.
     * @param emitter the emitter to push values to
     * @throws Exception on error
     */
    void subscribe(SingleEmitter<T> emitter) throws Exception;
}
