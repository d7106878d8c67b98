/*
 * Observes a single PaintingTask load and publishes its outcome to the presenter's resourceState
 * LiveData. The disposable is handed to the presenter on subscribe. Success becomes SUCCESS only
 * when both the resource and the section info are ready, and LOADING with the task attached
 * otherwise; errors become ERROR carrying the exception message, which may be null.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ResourceStatus;

public final class PaintingTaskObserver implements SingleObserver<PaintingTask> {

    public final TaskResourceCache presenter;

    public PaintingTaskObserver(TaskResourceCache presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        MutableLiveData<Resource<PaintingTask>> resourceState = this.presenter.resourceState;
        String message = e.getMessage();
        // LiveData.setValue must run on the main thread, so the Single has to be observed there.
        resourceState.setValue(new Resource<>(LoadState.ERROR, null, message));
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        // Stored on the presenter so the load can be disposed from there.
        this.presenter.prepareDisposable = d;
    }

    @Override
    public void onSuccess(PaintingTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.stringPlus("onSuccess, resourceStatus: ", task.getResourceStatus());
        // Both checks must pass; a task with ready resources but unready section info is still
        // published as LOADING.
        if (task.getResourceStatus() == ResourceStatus.Ready && task.getSectionInfoStatus() == PaintingTask.Status.READY) {
            this.presenter.resourceState.setValue(new Resource<>(LoadState.SUCCESS, task, null));
        } else {
            this.presenter.resourceState.setValue(new Resource<>(LoadState.LOADING, task, null));
        }
    }
}
