/*
 * Prepares one painting task's local resources and reports through two LiveData fields: progress
 * as a percentage, and resourceState as a Resource that moves from LOADING to a result or ERROR.
 * The constructor builds a JigsawTask and runs handleTaskResource at once. On the shared
 * single-thread scheduler that method reads the stored resource status and downloads the content
 * zip or finished image through Downloader when the status is None or the finished image is
 * missing. It then saves Ready to the database, parses the config file into the task and hands the
 * outcome to PaintingTaskObserver on the main thread. reloadTask and restartTask wipe cached files
 * and records on that same thread and afterwards restore whatever resourceState held before. A
 * Handler turns delayed messages into progress values, and live download progress cancels them.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TaskResourceCache {

    /**
     * An empty id makes handleTaskResource post ERROR "Invalid data" and makes reloadTask and
     * restartTask answer false without doing any work.
     */
    public final String taskId;
    /**
     * May be null. The load and download paths then fetch the brief from PaintingTaskManager by
     * taskId, the TaskResourceLoader2 path fails with ERROR, and clearCache treats a null brief as
     * having no url.
     */
    public PaintingTaskBrief taskBrief;

    public final Application appContext;

    /**
     * Created as a JigsawTask in the constructor. The background work fills in its resource
     * status, parsed config and execute state, and this same instance is what the Singles emit.
     */
    public PaintingTask paintingTask;
    /**
     * Written with postValue, so it may be set from the Handler, the scheduler thread and
     * Downloader callbacks alike.
     */
    public final MutableLiveData<Integer> progress;
    /**
     * Written with setValue, which LiveData allows only on the main thread, so every method that
     * sets it directly must be called there.
     */
    public final MutableLiveData<Resource<PaintingTask>> resourceState;

    /**
     * Disposed, if still active, before handleTaskResource starts a new load.
     */
    public Disposable prepareDisposable;
    /**
     * Subscription of the latest reloadTask or restartTask. Starting either one disposes a running
     * one, whose callback then never fires.
     */
    public Disposable loadDisposable;

    /**
     * Built without a Looper argument, so it uses the constructing thread's Looper. Each message's
     * what field is posted as the progress value, so message 95 becomes progress 95.
     */
    public final Handler handler;

    public TaskResourceCache(Application ctx, String taskId, PaintingTaskBrief taskBrief) {
        appContext = ctx;

        this.taskId = taskId;
        this.taskBrief = taskBrief;

        // Without a brief or a brief title, the task id serves as the title while the task type
        // stays null.
        String title = taskBrief == null ? null : taskBrief.getTitle();
        if (title == null) {
            title = taskId;
        }
        Integer taskType = taskBrief == null ? null : taskBrief.getTaskType();

        paintingTask = new JigsawTask(ctx, taskId, title, taskType);
        resourceState = new MutableLiveData<>();
        progress = new MutableLiveData<>();

        // Returning true marks each message as handled.
        handler = new Handler(msg -> {
            setProgress(msg.what);
            return true;
        });

        // Loading starts inside the constructor, so construction must happen on the main thread,
        // where resourceState.setValue is allowed.
        handleTaskResource();
    }

    /**
     * Static counterpart of setProgress used by the download callbacks; it posts the value
     * unchanged.
     */
    public static final void updateProgress(TaskResourceCache cache, int value) {
        cache.progress.postValue(value);
    }

    public final boolean hasFinishedImage() {
        String path = paintingTask.getFinishedImagePath(appContext);
        return new File(path).exists();
    }

    /**
     * True only when the task directory exists as a directory and holds config, contourv, finished
     * and thumbs.jpg. An empty path, a missing directory or any missing file gives false.
     */
    public boolean isCacheComplete() {
        String path = PaintingTaskStorage.getTaskPath(appContext, taskId);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }

        File config = new File(file.getPath() + "/config");
        File contourTxt = new File(file.getPath() + "/contourv");
        File finished = new File(file.getPath() + "/finished");
        File thumbs = new File(file.getPath() + "/thumbs.jpg");

        if (finished.exists() && thumbs.exists() && config.exists() && contourTxt.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Deletes each cache file that exists and returns true if at least one delete succeeded. For
     * example, if only config and the content zip are present and both are removed, it returns
     * true; if nothing is present, it returns false.
     */
    public final boolean clearCache(boolean includingPreview) {
        boolean deleted = false;
        String config = PaintingTask.Companion.getConfigPath(appContext, taskId);
        if (!TextUtils.isEmpty(config)) {
            File file = new File(config);
            if (file.exists()) {
                boolean deleteOk = file.delete();
                deleted = deleteOk || deleted;
            }
        }

        String path = PaintingTask.Companion.getContourImagePath(appContext, taskId);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                boolean deleteOk = file.delete();
                deleted = deleteOk || deleted;
            }
        }

        String contourPath = PaintingTask.Companion.getContourPdfImagePath(appContext, taskId);
        if (!TextUtils.isEmpty(contourPath)) {
            File file = new File(contourPath);
            if (file.exists()) {
                boolean deleteOk = file.delete();
                deleted = deleteOk || deleted;
            }
        }

        String contourSvgPath = PaintingTask.Companion.getContourSvgImagePath(appContext, taskId);
        if (!TextUtils.isEmpty(contourSvgPath)) {
            File file = new File(contourSvgPath);
            if (file.exists()) {
                boolean deleteOk = file.delete();
                deleted = deleteOk || deleted;
            }
        }

        String executedPath = PaintingTask.Companion.getExecutedPath(appContext, taskId);
        if (!TextUtils.isEmpty(executedPath)) {
            File file = new File(executedPath);
            if (file.exists()) {
                boolean deleteOk = file.delete();
                deleted = deleteOk || deleted;
            }
        }

        String executed565Path = PaintingTask.Companion.getExecuted565Path(appContext, taskId);
        if (!TextUtils.isEmpty(executed565Path)) {
            File file = new File(executed565Path);
            if (file.exists()) {
                boolean deleteOk = file.delete();
                deleted = deleteOk || deleted;
            }
        }

        // The finished image is kept for done tasks and for tasks without a content url.
        boolean isRandom = paintingTask == null ? false : paintingTask.getExecuteStatus() == ExecuteStatus.Done;
        boolean requireUrl = taskBrief != null ? taskBrief.getUrl() == null : true;
        // For example, a Processing task whose brief has a url loses its finished image, while a
        // task with a null brief keeps it.
        if (!isRandom && !requireUrl) {
            String finishPath = PaintingTask.Companion.getFinishedImagePath(appContext, taskId);
            if (!TextUtils.isEmpty(finishPath)) {
                File file = new File(finishPath);
                if (file.exists()) {
                    boolean deleteOk = file.delete();
                    deleted = deleteOk || deleted;
                }
            }
        }

        // Also removes the two preview files. The executed files are deleted here a second time,
        // and these results do not change the returned value.
        if (includingPreview) {
            String line = PaintingTask.Companion.getPreviewPath(appContext, taskId);
            if (!TextUtils.isEmpty(line)) {
                File file = new File(line);
                if (file.exists()) {
                    boolean deleteOk = file.delete();
                    deleted = deleteOk || deleted;
                }
            }

            String previewPath = PaintingTask.Companion.getPreviewWithThumbnailPath(appContext, taskId);
            if (!TextUtils.isEmpty(previewPath)) {
                File file = new File(previewPath);
                if (file.exists()) {
                    boolean deleteOk = file.delete();
                    deleted = deleteOk || deleted;
                }
            }

            String executePath = PaintingTask.Companion.getExecutedPath(appContext, taskId);
            if (!TextUtils.isEmpty(executePath)) {
                File file = new File(executePath);
                if (file.exists()) {
                    file.delete();
                }
                String executedPath565 = PaintingTask.Companion.getExecuted565Path(appContext, taskId);
                file = new File(executedPath565);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // The content zip is removed on every call, whatever includingPreview is.
        boolean isDeleted = deleteContentZip();
        deleted = isDeleted || deleted;
        return deleted;
    }

    /**
     * True only when the zip path is non-empty, the file exists and the delete succeeds.
     */
    public final boolean deleteContentZip() {
        String line = PaintingTask.Companion.getContentZipPath(appContext, taskId);
        if (!TextUtils.isEmpty(line)) {
            File file = new File(line);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Schedules progress 22 for 100 ms later, then checks the brief, url, free storage and target
     * path in that order. The first failing check errors the emitter with its own message and
     * nothing is downloaded. Otherwise the emitter is resolved later by ContentZipCallback, not by
     * this method.
     */
    public final void downloadContentZip(SingleEmitter<PaintingTask> emitter) {
        scheduleProgressMessage(22);

        PaintingTaskBrief taskBrief = this.taskBrief;
        if (taskBrief == null) {
            taskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(taskId);
        }

        if (taskBrief == null) {
            // The emitter must be an SingleEmitter; the cast fails otherwise. The error is
            // sent only while the emitter is live, and an error it refuses goes to ErrorReporter.
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("Unknown task");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        String url = taskBrief.getUrl();
        if (url == null) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("Null url");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        boolean hasEnoughStorage = PaintingTaskStorage.hasEnoughStorage(appContext);
        if (!hasEnoughStorage) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("No enough storage");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        String saveFile = PaintingTask.Companion.getContentZipPath(appContext, taskId);
        if (TextUtils.isEmpty(saveFile)) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("Fail to download");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }
        long startTime = System.currentTimeMillis();

        Downloader.INSTANCE.download(taskId, url, saveFile, new ContentZipCallback(startTime, this, emitter));
    }

    /**
     * Follows the same steps as downloadContentZip, but takes the brief's finish url and saves
     * straight to the finished-image path that hasFinishedImage checks, reporting through
     * FinishImageCallback.
     */
    public final void downloadFinishImage(SingleEmitter<PaintingTask> emitter) {
        scheduleProgressMessage(22);

        PaintingTaskBrief taskBrief = this.taskBrief;
        if (taskBrief == null) {
            taskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(taskId);
        }

        if (taskBrief == null) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("Unknown task");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        String url = taskBrief.getFinish();
        if (url == null) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("Null finish url");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        boolean hasEnoughStorage = PaintingTaskStorage.hasEnoughStorage(appContext);
        if (!hasEnoughStorage) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("No enough storage");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        String saveFile = PaintingTask.Companion.getFinishedImagePath(appContext, taskId);
        if (TextUtils.isEmpty(saveFile)) {
            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            if (!singleEmitter.isDisposed()) {
                Throwable exception = new Throwable("Fail to download");
                if (!singleEmitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception);
                }
            }
            return;
        }

        long startTime = System.currentTimeMillis();

        Downloader.INSTANCE.download(taskId, url, saveFile, new FinishImageCallback(startTime, this, emitter));
    }

    /**
     * Wipes the task's database cache and all files, including previews. It reports true when
     * execute progress existed, or, with force, when resource records existed. An empty id answers
     * false at once.
     */
    public void reloadTask(boolean force, ResultCallback4<? super Boolean> callback) {

        // The callback is invoked here without a null check, while the observer below tolerates
        // null, so a caller passing null needs a non-empty id.
        if (TextUtils.isEmpty(taskId)) {
            callback.onSuccess(false);
            return;
        }

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        // The state seen before LOADING is captured so that both outcomes can put it back, even
        // when it was null.
        Resource<PaintingTask> previous = resourceState.getValue();
        resourceState.setValue(new Resource<>(LoadState.LOADING, null, null));

        // Schedulers.single is one shared thread, also used by handleTaskResource, so a wipe and a
        // load run one after another rather than at the same time.
        Single<Boolean> single = Single.create(emitter -> {
            System.currentTimeMillis();

            int executedCount = PaintingTaskManager.INSTANCE.getExecuteCount(taskId);
            int resourceCount = 0;
            // Without force, the stored status is reset to None instead of counted, so
            // resourceCount stays 0 and only execute progress decides the answer.
            if (force) {
                resourceCount = PaintingTaskManager.INSTANCE.getResourceCount(taskId);
            } else {
                PaintingTaskManager.INSTANCE.updateResourceStatus(taskId, ResourceStatus.None);
            }

            System.currentTimeMillis();

            String taskId = this.taskId;

            AppComponent2.Companion.get().database().clearTaskCache(taskId);
            clearCache(true);

            // Example: force with no executed sections and 2 resource records gives true; no force
            // and no executed sections gives false.
            boolean done = executedCount > 0 || resourceCount > 0;

            ((SingleEmitter<Boolean>) emitter).onSuccess(done);
        });

        single.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Stored so that a later reload or restart can cancel this one.
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        resourceState.setValue(previous);
                        if (callback != null) {
                            callback.onSuccess(aBoolean);
                        }
                    }

                    // An exception thrown inside the create block, such as from the database or
                    // file calls, arrives here.
                    @Override
                    public void onError(Throwable e) {

                        resourceState.setValue(previous);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Clears all cached files and inserts a fresh Processing execute state that covers every
     * section. It reports true when the insert returns a row id of 0 or more. An empty id answers
     * false.
     */
    public void restartTask(ResultCallback4<? super Boolean> callback) {

        // As in reloadTask, the callback is called here without a null check.
        if (TextUtils.isEmpty(taskId)) {
            callback.onSuccess(false);
            return;
        }

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        Resource<PaintingTask> previous = resourceState.getValue();
        resourceState.setValue(new Resource<>(LoadState.LOADING, null, null));

        Single<Boolean> single = Single.create(emitter -> {
            System.currentTimeMillis();

            // The resource status goes back to None only when at least one file was actually
            // deleted.
            boolean cleared = clearCache(true);
            if (cleared) {
                PaintingTaskManager.INSTANCE.updateResourceStatus(taskId, ResourceStatus.None);
            }
            PaintingTaskManager manager = PaintingTaskManager.INSTANCE;

            // The new state records Processing with no executed regions and the current task's
            // section count. A returned row id of 12 reports true, and -1 reports false.
            long state = manager.insertExecuteState(taskId, "", ExecuteStatus.Processing, paintingTask.getSectionCount(), -1);
            System.currentTimeMillis();

            ((SingleEmitter<Boolean>) emitter).onSuccess(state >= 0);
        });

        single.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        resourceState.setValue(previous);
                        if (callback != null) {
                            callback.onSuccess(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        resourceState.setValue(previous);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Progress runs 0, 2, 3, then either a download (22 to 90) or 60, 80, 90 and 95. The final
     * result or error reaches PaintingTaskObserver. Ids known to TaskResourceLoader2 take the
     * PaintingTaskDownloader path (their content is already unpacked), which needs a brief up front.
     */
    public final void handleTaskResource() {

        LoadState load = LoadState.LOADING;
        LoadState error = LoadState.ERROR;

        String message = "handleTaskResource, id: " + taskId;

        // Progress is reset to 0 first, even when the id turns out to be empty.
        setProgress(0);

        if (TextUtils.isEmpty(taskId)) {
            resourceState.setValue(new Resource(error, null, "Invalid data"));
            return;
        }

        // This path never looks the brief up, so a null taskBrief ends in ERROR instead of a
        // download.
        if (TaskResourceLoader2.containsTaskId(taskId)) {
            if (!TextUtils.isEmpty(taskId) && taskBrief != null) {
                if (prepareDisposable != null && !prepareDisposable.isDisposed()) {
                    prepareDisposable.dispose();
                }
                resourceState.setValue(new Resource(load, null, null));

                // PaintingTaskDownloader receives this cache and produces the task, and its result
                // goes to the same observer as the regular path.
                Single<PaintingTask> single = Single.create(new PaintingTaskDownloader(this));

                single.subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PaintingTaskObserver(this));
                return;
            }
            resourceState.setValue(new Resource(error, null, "Invalid data"));
            return;
        }

        if (prepareDisposable != null && !prepareDisposable.isDisposed()) {
            prepareDisposable.dispose();
        }
        resourceState.setValue(new Resource(load, null, null));

        // Runs on the single scheduler thread. Each path ends by erroring the emitter, passing it
        // to a download method, or reaching the shared tail below.
        Single<PaintingTask> single = Single.create(emitter -> {
            int initProgress = 2;
            updateProgress(this, initProgress);

            PaintingTaskBrief taskBrief = this.taskBrief;
            if (taskBrief == null) {
                taskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(taskId);
            }

            if (taskBrief == null) {
                SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
                if (!singleEmitter.isDisposed()) {
                    Throwable invalidError = new Throwable("Invalid data");
                    if (!singleEmitter.tryOnError(invalidError)) {
                        RxJavaPlugins.onError(invalidError);
                    }
                }
                return;
            }

            // The status stored in the database picks the branch: None downloads, Downloaded is
            // verified and promoted to Ready, and any other status goes straight to loading the
            // config.
            paintingTask.setResourceStatus(PaintingTaskManager.INSTANCE.getResourceStatus(taskId));
            updateProgress(this, 3);

            if (paintingTask.getResourceStatus() == ResourceStatus.None) {
                if (taskBrief.isUsingFinishFromUrl()) {
                    // The lambda returns after starting the download, so on this path the config
                    // is not parsed and the download callback emits the task with status
                    // Downloading.
                    downloadFinishImage(emitter);
                } else {
                    downloadContentZip(emitter);
                }
                return;
            } else if (paintingTask.getResourceStatus() == ResourceStatus.Downloaded) {
                boolean hasFinishedImage = hasFinishedImage();
                if (!hasFinishedImage) {
                    // The downloaded resource is incomplete, so start over.
                    clearCache(true);
                    deleteContentZip();
                    PaintingTaskManager.INSTANCE.getExecuteCount(taskId);

                    if (taskBrief.isUsingFinishFromUrl()) {
                        downloadFinishImage(emitter);
                    } else {
                        downloadContentZip(emitter);
                    }
                    return;
                }

                updateProgress(this, 60);

                ResourceStatus saveStatus = ResourceStatus.Ready;

                // A negative row id means the insert failed and becomes the "Fail to save
                // database" error.
                long id = PaintingTaskManager.INSTANCE.insertTaskBriefWithStatus(taskBrief, saveStatus);

                updateProgress(this, 80);

                if (id < 0) {
                    SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
                    if (!singleEmitter.isDisposed()) {
                        Throwable exception = new Throwable("Fail to save database");
                        if (!singleEmitter.tryOnError(exception)) {
                            RxJavaPlugins.onError(exception);
                        }
                    }
                    return;
                }

                // The zip is deleted only after Ready is saved, so a failed insert leaves it in
                // place.
                deleteContentZip();
                paintingTask.setResourceStatus(saveStatus);
            }

            SingleEmitter<PaintingTask> singleEmitter = (SingleEmitter<PaintingTask>) emitter;
            // If the subscriber has gone, the config is neither read nor parsed.
            if (!singleEmitter.isDisposed()) {
                updateProgress(this, 90);

                // A missing or unreadable config throws IOException, which Single.create turns
                // into an error for PaintingTaskObserver.
                loadTaskConfig();

                // Progress 95 appears after 100 ms unless another scheduled value replaces it
                // first.
                scheduleProgressMessage(95);

                // A section-info status of ERROR after parsing fails the load even though the
                // config file was read.
                if (paintingTask.getSectionInfoStatus() == PaintingTask.Status.ERROR) {
                    if (!singleEmitter.isDisposed()) {
                        Throwable exception = new Throwable("Fail to prepare painting task");
                        if (!singleEmitter.tryOnError(exception)) {
                            RxJavaPlugins.onError(exception);
                        }
                    }
                } else if (!singleEmitter.isDisposed()) {
                    singleEmitter.onSuccess(paintingTask);
                }
            }
        });

        single
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaintingTaskObserver(this));
    }

    // Replaces any pending progress message with a delayed one carrying the given value.
    public final void scheduleProgressMessage(int arg1) {
        // Example: with 22 pending, a download progress of 50 arriving 40 ms later removes it and
        // posts 56, so the bar never drops back to 22.
        handler.removeMessages(22);
        handler.removeMessages(95);
        handler.sendEmptyMessageDelayed(arg1, 100);
    }

    /**
     * Reads the whole config text, adding '\n' after each line, and parses it into paintingTask.
     * It then copies execute status and executed regions from the stored execute state, or None
     * and an empty string when there is no state. A read failure is printed and rethrown, so
     * parsing and the state copy are skipped.
     */
    public void loadTaskConfig() throws IOException {
        String configPath = PaintingTask.Companion.getConfigPath(appContext, taskId);
        BufferedReader reader = null;
        String info;
        try {
            File file = new File(configPath);
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            info = builder.toString();
        } catch (IOException e) {
            String msg = "Fail to load from file cache: " + e;
            e.printStackTrace();
            throw e;
        } finally {
            // A close failure is only printed, so it cannot replace the read result or an
            // exception already being thrown.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException io) {
                    String msg = "Fail to close file cache: " + io;
                    io.printStackTrace();
                }
            }
        }
        PaintingTask.Companion.parseTask(paintingTask, info);

        ExecuteState state = PaintingTaskManager.INSTANCE.getExecuteState(taskId);
        if (state == null) {
            paintingTask.setExecuteStatus(ExecuteStatus.None);
            paintingTask.setExecutedSectionsInfo("");
        } else {
            // ExecuteStatus.valueOf throws IllegalArgumentException when the stored name matches
            // no constant.
            paintingTask.setExecuteStatus(ExecuteStatus.valueOf(state.status));
            paintingTask.setExecutedSectionsInfo(state.executedRegions);
        }
    }

    /**
     * postValue makes this callable from any thread. Several posts made before the main thread
     * runs may collapse into the last value.
     */
    public final void setProgress(int value) {
        progress.postValue(value);
    }
}
