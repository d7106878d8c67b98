package com.ixvonix.lib

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Finds the module event whose pictures include [taskId] and emits its id; an error when the
 * picture belongs to no module event.
 */
class ModuleEventLoader(private val taskId: String) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val events = AppComponent2.get().database().moduleEventDao().getEvents()
        val event = events.firstOrNull { it.getTaskIdList().contains(taskId) }
        if (event != null) {
            emitter.onSuccess(event.id)
        } else {
            emitter.tryOnError(NoSuchElementException("no module event holds $taskId"))
        }
    }
}
