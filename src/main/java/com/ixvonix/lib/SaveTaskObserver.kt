package com.ixvonix.lib

import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Ends a painting save: the task's state goes back to what it was before the save (the save showed
 * LOADING meanwhile), then the handler hears the result; a failed save counts as false.
 */
class SaveTaskObserver(
    private val loader: TaskResourceCache,
    private val previous: Resource<PaintingTask>?,
    private val handler: SaveTaskResultHandler
) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(result: Boolean) {
        loader.resourceState.value = previous
        handler.accept(result)
    }

    override fun onError(e: Throwable) {
        loader.resourceState.value = previous
        handler.accept(false)
    }
}
