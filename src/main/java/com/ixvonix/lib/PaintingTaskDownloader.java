/*
 * Serves as the subscribe body of an RxJava Single that yields a PaintingTask. It resolves a task
 * brief and writes it to PaintingTaskManager, first as Downloaded and then as Ready, copying each
 * accepted status onto the request's paintingTask, and then loads the task config. Progress on the
 * request moves through 91, 92 and 93, and a message at 95 is scheduled just before success. The
 * value emitted is the request's own paintingTask, updated in place.
 */
package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.io.IOException;
import java.util.Objects;

/**
 * Turns a TaskResourceCache into a ready PaintingTask. It records Downloaded, checks the unpacked
 * content when there is any, records Ready, then loads the config. Each failure emits an error,
 * then reports to Crashlytics and logs a ResourceError event with its own errorType.
 */
public final class PaintingTaskDownloader implements SingleOnSubscribe<PaintingTask> {
    /**
     * The load being finished; its taskBrief, taskId and paintingTask are read, and paintingTask's
     * resource status is changed in place as each step succeeds.
     */
    public final TaskResourceCache request;

    public PaintingTaskDownloader(TaskResourceCache taskResourceLoader) {
        this.request = taskResourceLoader;
    }

    /**
     * Every exit emits either one result or one error, and emits nothing once the emitter is
     * disposed; for failures after the brief is found, Crashlytics and the ResourceError event are
     * still sent, disposed or not.
     */
    @Override
    public void subscribe(SingleEmitter<PaintingTask> singleEmitter) throws IOException {
        PaintingTaskBrief paintingTaskBrief;
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        System.currentTimeMillis();
        TaskResourceCache taskResourceLoader = this.request;
        // A brief already held by the request wins; otherwise the brief is looked up by taskId in
        // the PaintingTaskManager singleton.
        PaintingTaskBrief paintingTaskBrief2 = taskResourceLoader.taskBrief;
        if (paintingTaskBrief2 != null) {
            paintingTaskBrief = paintingTaskBrief2;
        } else {
            paintingTaskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(taskResourceLoader.taskId);
        }
        // A missing brief ends the run with "Invalid data" only: this path makes no progress
        // update, no Crashlytics report and no ResourceError event.
        if (paintingTaskBrief == null) {
            SingleEmitter emitter = (SingleEmitter) singleEmitter;
            if (!emitter.isDisposed()) {
                Throwable error = new Throwable("Invalid data");
                // When the emitter refuses the error, it goes to RxJavaPlugins.onError instead.
                if (!emitter.tryOnError(error)) {
                    RxJavaPlugins.onError(error);
                    return;
                }
                return;
            }
            return;
        }
        TaskResourceCache.updateProgress(this.request, 91);
        PaintingTaskManager paintingTaskManager2 = PaintingTaskManager.INSTANCE;
        ResourceStatus resourceStatus = ResourceStatus.Downloaded;
        long insertTaskBriefWithStatus = paintingTaskManager2.insertTaskBriefWithStatus(paintingTaskBrief, resourceStatus);
        System.currentTimeMillis();
        // A negative result means the write failed, and control jumps to the "db" error at the
        // end; zero or any positive value counts as success. For example, a result of -1 skips
        // every step below.
        if (insertTaskBriefWithStatus >= 0) {
            TaskResourceCache.updateProgress(this.request, 92);
            // The in-memory status changes only after the database has accepted Downloaded, so the
            // two stay in step.
            this.request.paintingTask.setResourceStatus(ResourceStatus.Downloaded);
            // A finished image from its url has nothing to unzip: the image itself is checked below,
            // then the task is recorded Ready and loaded.
            System.currentTimeMillis();
            Objects.requireNonNull(this.request);
            boolean hasFinishedImage = this.request.hasFinishedImage();
            System.currentTimeMillis();
            // Without a finished image the run fails with errorType "unzip" after deleting the
            // content zip; the task stays recorded as Downloaded, not Ready.
            if (!hasFinishedImage) {
                this.request.deleteContentZip();
                paintingTaskManager2.getExecuteCount(this.request.taskId);
                SingleEmitter emitter3 = (SingleEmitter) singleEmitter;
                if (!emitter3.isDisposed()) {
                    Throwable error2 = new Throwable("Fail to unzip");
                    if (!emitter3.tryOnError(error2)) {
                        RxJavaPlugins.onError(error2);
                    }
                }
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("Failed to unzip ", this.request.taskId)));
                EventTracker.Companion companion = EventTracker.COMPANION;
                Objects.requireNonNull(this.request);
                Bundle bundle = new Bundle();
                bundle.putString("cardName", this.request.taskId);
                bundle.putString("errorType", "unzip");
                companion.logEvent("ResourceError", bundle);
                return;
            }
            TaskResourceCache.updateProgress(this.request, 93);
            System.currentTimeMillis();
            // Ready is written with the same brief; a negative result fails the run as "saveReady"
            // and leaves the in-memory status at Downloaded.
            long insertTaskBriefWithStatus2 = paintingTaskManager2.insertTaskBriefWithStatus(paintingTaskBrief, ResourceStatus.Ready);
            System.currentTimeMillis();
            if (insertTaskBriefWithStatus2 < 0) {
                SingleEmitter emitter4 = (SingleEmitter) singleEmitter;
                if (!emitter4.isDisposed()) {
                    Throwable error3 = new Throwable("Fail to save database");
                    if (!emitter4.tryOnError(error3)) {
                        RxJavaPlugins.onError(error3);
                    }
                }
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("Failed to save ready into database ", this.request.taskId)));
                EventTracker.Companion companion2 = EventTracker.COMPANION;
                Objects.requireNonNull(this.request);
                Bundle bundle2 = new Bundle();
                bundle2.putString("cardName", this.request.taskId);
                bundle2.putString("errorType", "saveReady");
                companion2.logEvent("ResourceError", bundle2);
                return;
            }
            this.request.paintingTask.setResourceStatus(ResourceStatus.Ready);
            System.currentTimeMillis();
            // No result is taken from this call; whether the config loaded is judged only by the
            // task's section info status, which is checked next.
            this.request.loadTaskConfig();
            System.currentTimeMillis();
            // An ERROR section status fails the run as "prepare", even though both database writes
            // succeeded and the task is already recorded as Ready.
            if (this.request.paintingTask.getSectionInfoStatus() == PaintingTask.Status.ERROR) {
                SingleEmitter emitter5 = (SingleEmitter) singleEmitter;
                if (!emitter5.isDisposed()) {
                    Throwable error4 = new Throwable("Fail to prepare painting task");
                    if (!emitter5.tryOnError(error4)) {
                        RxJavaPlugins.onError(error4);
                    }
                }
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("Failed to prepare painting task ", this.request.taskId)));
                EventTracker.Companion companion3 = EventTracker.COMPANION;
                Objects.requireNonNull(this.request);
                Bundle bundle3 = new Bundle();
                bundle3.putString("cardName", this.request.taskId);
                bundle3.putString("errorType", "prepare");
                companion3.logEvent("ResourceError", bundle3);
                return;
            }
            // The 95 progress message is scheduled only while a subscriber is still attached,
            // right before the task is delivered.
            SingleEmitter emitter6 = (SingleEmitter) singleEmitter;
            if (!emitter6.isDisposed()) {
                this.request.scheduleProgressMessage(95);
                emitter6.onSuccess(this.request.paintingTask);
                return;
            }
            return;
        }
        // Reached only when the Downloaded write returned a negative value; apart from the 91
        // progress update nothing on the request has changed, and the event's errorType is "db".
        SingleEmitter emitter7 = (SingleEmitter) singleEmitter;
        if (!emitter7.isDisposed()) {
            Throwable error5 = new Throwable("Fail to save database");
            if (!emitter7.tryOnError(error5)) {
                RxJavaPlugins.onError(error5);
            }
        }
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("Failed to save downloaded into database ", this.request.taskId)));
        EventTracker.Companion companion4 = EventTracker.COMPANION;
        Objects.requireNonNull(this.request);
        Bundle bundle4 = new Bundle();
        bundle4.putString("cardName", this.request.taskId);
        bundle4.putString("errorType", "db");
        companion4.logEvent("ResourceError", bundle4);
    }
}
