/*
 * View model for one painting task. It gets the task's LiveData and a count LiveData from
 * AppContainer, saves the task through the shared TaskResourceCache, and dismisses a download
 * notification. Both lazy values are forced in the constructor, so the LiveData fields are set by
 * the time it returns. saveTask marks the id in pendingDeletions, stops any running load, sets the
 * state to LOADING and runs the save on a single scheduler, with the result observed on the main
 * scheduler.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTask;

import java.util.Map;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Exposes one painting task's resource state and its count, keyed by taskId. The count comes from
 * the per-id TaskResourceCache cache in AppContainer.
 */
public class PaintingTaskViewModel extends ApplicationViewModel {
    public final String taskId;
    public final Application application;
    public final Lazy countLazy;
    public final Lazy repositoryLazy;
    public final LiveData<Resource<PaintingTask>> taskLiveData;
    public final LiveData<Integer> countLiveData;

    /**
     * Gets the task's LiveData from AppContainer for this taskId. It reads the outer fields, so it
     * must not run before they are assigned.
     */
    private final class RepositoryInitializer extends Lambda<Object> implements Function0<Object> {
        RepositoryInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppContainer.Statics companion = AppContainer.Statics;
            return companion.getPaintingTask(PaintingTaskViewModel.this.application, PaintingTaskViewModel.this.taskId);
        }
    }

    /**
     * Returns the progress LiveData of this id's TaskResourceCache. The cache is created and
     * registered the first time, so later calls for the same id share it.
     */
    private final class CountInitializer extends Lambda<Object> implements Function0<Object> {
        CountInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppContainer.Statics companion = AppContainer.Statics;
            Application appContext = PaintingTaskViewModel.this.application;
            String id = PaintingTaskViewModel.this.taskId;
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(id, "id");
            TaskResourceCache taskResourceLoader = AppContainer.taskResources.get(id);
            String tag = AppContainer.TAG;
            Intrinsics.stringPlus("getPaintingTask, cacheTaskResource: ", taskResourceLoader);
            MutableLiveData<Integer> countState;
            if (taskResourceLoader != null) {
                countState = taskResourceLoader.progress;
            } else {
                // A new cache is built from the brief found for this id and stored in
                // taskResources before its progress is returned.
                TaskResourceCache newLoader = companion.createTaskResource(appContext, id, companion.findTaskBrief(id));
                AppContainer.taskResources.put(id, newLoader);
                countState = newLoader.progress;
            }
            return countState;
        }
    }

    public PaintingTaskViewModel(Application application, String taskId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        Intrinsics.checkNotNullParameter(taskId, "id");
        this.application = application;
        this.taskId = taskId;
        // Both initializers read application and taskId, which is why those fields are assigned
        // first.
        this.repositoryLazy = LazyKt.lazy(new RepositoryInitializer());
        this.countLazy = LazyKt.lazy(new CountInitializer());
        // Forcing the lazy here means its initializer runs during construction, on the calling
        // thread.
        MutableLiveData<Resource<PaintingTask>> liveData = (MutableLiveData) this.repositoryLazy.getValue();
        this.taskLiveData = liveData;
        MutableLiveData<Integer> liveData2 = (MutableLiveData) this.countLazy.getValue();
        this.countLiveData = liveData2;
    }

    /**
     * Records two events through AppStats, type_resource and then type_execute. saveTask calls
     * this on each result it reports.
     */
    public final void logCacheEvents() {
        AppStats syncManager = AppStats.INSTANCE;
        syncManager.signInAndRecord(application, "type_resource");
        syncManager.signInAndRecord(application, "type_execute");
    }
    /**
     * Saves a painting task through its cached resource. If the id is already in pendingDeletions,
     * the method returns without calling the listener. If there is no cache, it reports false and
     * records an exception to Crashlytics. Otherwise the id is marked, any running load is
     * disposed and the state is set to LOADING. When z is true and a renderer is given, the
     * renderer's work is stopped and its bitmaps cleared. SaveExecutedPaintingTask then runs on
     * the single scheduler.
     */
    public final void saveTask(PaintingTask paintingTask, PaintingRenderer paintingRenderer, boolean z, AppContainer.DeleteResultListener deleteResultListener) {
        Intrinsics.checkNotNullParameter(paintingTask, "paintingTask");
        AppContainer.Statics paintingTaskManager2 = AppContainer.Statics;
        // Wraps the caller's listener so the events are logged first. If the caller's listener is
        // null, the logging still happens.
        AppContainer.DeleteResultListener deleteResultListener2 = new AppContainer.DeleteResultListener() {
            @Override
            public void onResult(boolean success) {
                logCacheEvents();
                if (deleteResultListener != null) {
                    deleteResultListener.onResult(success);
                }
            }
        };
        Objects.requireNonNull(paintingTaskManager2);
        Intrinsics.checkNotNullParameter(paintingTask, "task");
        String tag = AppContainer.TAG;
        String message = "saveTask: " + paintingTask + ", releaseByComplete: " + z;
        SelectedIdsStore selectedIdsStore = AppContainer.pendingDeletions;
        // An id already in the set makes the method return at once, with no result reported.
        if (!selectedIdsStore.contains(paintingTask.getId())) {
            TaskResourceCache taskResourceLoader = AppContainer.taskResources.get(paintingTask.getId());
            if (taskResourceLoader == null) {
                deleteResultListener2.onResult(false);
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("Fail to save task, cacheTaskResource is ", AppContainer.taskResources.get(paintingTask.getId()))));
                return;
            }
            // The id is added before any of the early returns below.
            selectedIdsStore.add(paintingTask.getId());
            SaveTaskCallback resultHandler = new SaveTaskCallback(paintingTask, z, taskResourceLoader, paintingRenderer, deleteResultListener2);
            String str = taskResourceLoader.taskId;
            // An empty taskId on the cache ends the save with FALSE through the same result
            // handler, and leaves the state as it was.
            if (TextUtils.isEmpty(str)) {
                resultHandler.onSuccess(Boolean.FALSE);
                return;
            }
            // Stops an unfinished load before the state is reset.
            Disposable disposable2 = taskResourceLoader.loadDisposable;
            if (disposable2 != null && !disposable2.isDisposed()) {
                disposable2.dispose();
            }
            // The previous state is kept and passed to SaveTaskObserver together with the cache.
            Resource<PaintingTask> previous = taskResourceLoader.resourceState.getValue();
            taskResourceLoader.resourceState.setValue(new Resource<>(LoadState.LOADING, null, null));
            // The renderer's work and section bitmaps are released only when z is true and a
            // renderer is given. z is also passed on to SaveTaskCallback.
            if (z && paintingRenderer != null) {
                Disposable disposable22 = paintingRenderer.renderTask;
                if (disposable22 != null && !disposable22.isDisposed()) {
                    disposable22.dispose();
                }
                paintingRenderer.clearSectionBitmaps();
            }
            SaveExecutedPaintingTask saveCallable = new SaveExecutedPaintingTask(taskResourceLoader, paintingRenderer);
            // Runs the save on SchedulerHolder.singleScheduler and delivers the result on the main
            // scheduler.
            Single.create(saveCallable).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new SaveTaskObserver(taskResourceLoader, previous, resultHandler));
        }
    }

    /**
     * Finds the first notification id mapped to this taskId and submits one TaskNotificationAction
     * for it. If no entry matches, nothing happens. The break stops after the first match, so only
     * one notification per task is handled.
     */
    public final void dismissNotification() {
        Downloader downloader = Downloader.INSTANCE;
        String id = this.taskId;
        Intrinsics.checkNotNullParameter(id, "taskId");
        for (Map.Entry<Integer, String> entry : Downloader.notificationTaskIds.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), id)) {
                int integerValue = entry.getKey().intValue();
                Downloader.notificationManager.submit(new TaskNotificationAction(integerValue, id));
                break;
            }
        }
    }
}
