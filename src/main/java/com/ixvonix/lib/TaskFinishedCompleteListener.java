/*
 * Completable source that prepares the painting player for the finished-task activity and then
 * signals completion.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class TaskFinishedCompleteListener implements CompletableOnSubscribe {

    public final TaskFinishedActivity activity;
    public final PaintingPlayer generator;


    public TaskFinishedCompleteListener(PaintingPlayer tmpGenerator, TaskFinishedActivity activity) {
        generator = tmpGenerator;
        this.activity = activity;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        PaintingPlayer tmpGenerator = generator;
        Intrinsics.checkNotNullParameter(tmpGenerator, "$tmpGenerator");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "it");
        // prepare runs on whichever thread subscribes. Used through Completable.create, an
        // exception thrown here arrives as onError instead of completion.
        tmpGenerator.prepare(activity);
        emitter.onComplete();
    }
}
