/*
 * LiveData observer that turns resource updates for a painting task into activity state. It
 * ignores null updates and every update once the activity already holds a task, so only the first
 * successful data is applied. Loading shows a progress view, an error shows a toast, logs an event
 * and closes the activity, and success stores the task, refreshes the group, activation and
 * progress views and starts rendering its image off the main thread.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;

public final class PaintingTaskListener implements Observer {
    public final PaintingTaskActivity activity;
    public final String taskId;
    
    @Override
    public final void onChanged(final Object o) {
        final PaintingTaskActivity this$0 = this.activity;
        final String taskId = this.taskId;
        final Resource resource = (Resource)o;
        final PaintingTaskActivity companion = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        new StringBuilder().append("onChange: ").append(resource == null ? null : resource.status).append(", message: ")
                .append(resource == null ? (Object) null : (Object) resource.message).append(", data: ")
                .append(resource != null ? (PaintingTask) resource.data : null).toString();
        if (resource == null) {
            return;
        }
        // Once a task is set, later loading or error states cannot re-show loading or close the
        // screen.
        if (this$0.paintingTask != null) {
            return;
        }
        if (resource.isLoading()) {
            this$0.showLoading();
        }
        else if (resource.isError()) {
            if (this$0.paintingTask == null) {
                final ToastHelper.Companion instance = ToastHelper.instance;
                // The resource's error message is put into the toast text and also logged under
                // ErrorMessage_onCreate with a "Setup painting fail: " prefix.
                final String string = this$0.getString(R.string.toast_message_setup_painting_error, new Object[] { resource.message });
                Intrinsics.checkNotNullExpressionValue((Object)string, "getString(R.string.toast_message_setup_painting_error, it.message)");
                instance.makeTextToast((Context)this$0, string, 0).show();
                final EventTracker.Companion variant = EventTracker.COMPANION;
                final Bundle bundle = new Bundle();
                bundle.putString("type", Intrinsics.stringPlus("Setup painting fail: ", resource.message));
                variant.logEvent("ErrorMessage_onCreate", bundle);
                this$0.finish();
            }
        }
        else {
            final PaintingTask paintingTask = (PaintingTask)resource.data;
            if (paintingTask != null) {
                this$0.paintingTask = paintingTask;
                // The flag only goes from false to true: it becomes true when no section has been
                // executed yet, and an earlier true value is kept.
                if (!this$0.pendingFinishedFlag) {
                    this$0.pendingFinishedFlag = (paintingTask.getExecutedSectionCount() == 0);
                }
                this$0.updateGroupList();
                this$0.updateActivatedGroup();
                this$0.updateProgress();
                this$0.dismissDialog();
                // A renderer is built for the task and stored on the activity before its
                // preparation starts.
                final PaintingRenderer interstitialLoader = new PaintingRenderer(paintingTask);
                this$0.paintingRenderer = interstitialLoader;
                final Context applicationContext = this$0.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue((Object)applicationContext, "applicationContext");
                final PaintingPrepareCallback callback = new PaintingPrepareCallback(this$0, interstitialLoader, taskId);
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                Intrinsics.checkNotNullParameter(callback, "callback");
                interstitialLoader.setState(PaintingRenderer.RenderState.PREPARING);
                final ImageRenderTask imageRenderTask = new ImageRenderTask(interstitialLoader, applicationContext, callback);
                // The render task runs on the scheduler held as singleScheduler and its completion
                // is delivered on the main scheduler, where the completion observer gets the
                // renderer and the prepare callback.
                Completable.create(imageRenderTask).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new RenderCompletionObserver(interstitialLoader, callback));
            }
        }
    }
    
    public PaintingTaskListener(final PaintingTaskActivity activity, final String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
