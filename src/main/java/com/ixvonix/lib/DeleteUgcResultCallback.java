/*
 * Handles the outcome of a local task deletion. It marks the dialog's task brief as collected in a
 * launched coroutine and records two AppStats entries for the activity. The success flag is not
 * read, so both steps run whatever the outcome.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.norsalix.art.model.PaintingTaskBrief;
import androidx.fragment.app.FragmentActivity;

public final class DeleteUgcResultCallback implements AppContainer.DeleteResultListener {

    public final UgcPreviewDialog dialog;
    public final FragmentActivity scope;

    public DeleteUgcResultCallback(UgcPreviewDialog dialog, FragmentActivity scope) {
        this.dialog = dialog;
        this.scope = scope;
    }

    @Override
    public void onResult(boolean success) {
        PaintingTaskBrief brief = this.dialog.task;
        // With no task on the dialog, the brief update is skipped but both stats are still
        // recorded.
        if (brief != null) {
            BuildersKt.launch(IoSchedulerProvider.instance,
                    Schedulers.mainScheduler, CoroutineStart.DEFAULT, new DeleteUgcBriefCoroutine(
                            brief,
                            null
                    ));
        }
        AppStats manager = AppStats.INSTANCE;
        manager.signInAndRecord(this.scope, "type_resource");
        manager.signInAndRecord(this.scope, "type_execute");
    }
}
