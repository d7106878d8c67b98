package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;

public final class TaskFinishedCompleteListener implements TabListener {

    public final TaskFinishedActivity activity;
    public final PaintingCallback generator;


    public TaskFinishedCompleteListener(PaintingCallback tmpGenerator, TaskFinishedActivity activity) {
        generator = tmpGenerator;
        this.activity = activity;
    }

    @Override
    public final void subscribe(ResourceHandle emitter) {
        PaintingCallback tmpGenerator = generator;
        Intrinsics.checkNotNullParameter(tmpGenerator, "$tmpGenerator");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "it");
        // generate finishes before complete(), so completion is only signalled after it returns.
        // The emitter must be an ExecutionState or the cast throws.
        tmpGenerator.generate(activity);
        ((ExecutionCallback.ExecutionState) emitter).complete();
    }
}
