/*
 * When subscribed, emits the locally stored brief for one task id, or fails with
 * NoSuchElementException when the local store has none.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.NoSuchElementException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Looks up the task brief of a deep-linked bonus id in the local task store.
 */
public final class DeepLinkRequest implements SingleOnSubscribe<PaintingTaskBrief> {
    public final String taskId;

    public DeepLinkRequest(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void subscribe(SingleEmitter<PaintingTaskBrief> emitter) {
        PaintingTaskBrief brief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(taskId);
        if (brief != null) {
            emitter.onSuccess(brief);
        } else {
            // The message carries the id, so a logged error shows which lookup failed.
            emitter.onError(new NoSuchElementException("No local task " + taskId));
        }
    }
}
