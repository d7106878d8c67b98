/*
 * Paging source for one task list key. For the Offline key, loadInitial lists locally stored task
 * ids and keeps only those whose folder holds both a thumbnail and a finished marker, returned as
 * a single page. For other keys it fetches pages 1 through the tracker's key synchronously, merges
 * them, and continues at the next key. loadAfter fetches one page per call and stores its key in
 * the tracker. Fetched tasks go through decorateTasks for status, completion and gift filtering,
 * and every load posts LOADING and then SUCCESS or ERROR to state.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.Gift;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.ColorApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the painting task briefs of one task list page by page and publishes the load state.
 */
public final class TaskBriefDataSource extends PageKeyedDataSource<Integer, PaintingTaskBrief> {

    public final boolean hideCompleted;
    public final boolean includeGifts;
    public final String listKey;
    /**
     * Its key holds the last page requested by loadAfter; loadInitial refetches pages 1 through
     * it, so a reload rebuilds the pages seen so far.
     */
    public final TaskPaging.TaskTracker tracker;

    public TaskBriefDataSource(String listKey, boolean hideCompleted, boolean includeGifts, TaskPaging.TaskTracker tracker) {
        this.listKey = listKey;
        this.hideCompleted = hideCompleted;
        this.includeGifts = includeGifts;
        this.tracker = tracker;
    }

    /**
     * Updated with postValue, so loads running off the main thread can publish their progress.
     */
    public final MutableLiveData<LoadState> state = new MutableLiveData<>();

    @SuppressWarnings("ConstantConditions")
    @Override
    public void loadInitial(
        final LoadInitialParams<Integer> params,
        final LoadInitialCallback<Integer, PaintingTaskBrief> callback) {
        int size = params.requestedLoadSize;

        state.postValue(LoadState.LOADING);
        try {
            // The Offline key reads local storage instead of the network.
            if (Objects.equals(listKey, "Offline")) {
                TaskResourceLoader2.loadTaskIds(
                    Objects.requireNonNull(PaintingApplication.instance),
                    new TaskResourceLoader2.LoadCallback() {

                        @Override
                        public void onSuccess(List<String> list) {
                            final List<PaintingTaskBrief> newList = new ArrayList<>();
                            // Tries the held weak context first, then AppContextProvider, then the
                            // application instance. It throws only if all three are null.
                            WeakReference<Context> contextRef = ContextHolder.contextRef;
                            Context context = contextRef == null ? null : contextRef.get();
                            if (context == null) {
                                context = AppContextProvider.getContext();
                            }
                            if (context == null) {
                                context = Objects.requireNonNull(PaintingApplication.instance);
                            }
                            final String prefix = PaintingTaskStorage.getRootPath(context);
                            for (final String id : list) {
                                // The folder path is the root path followed directly by the id.
                                final File dir = new File(prefix + id);

                                boolean ok = false;
                                if (dir.isDirectory()) {
                                    final File finishFile = new File(dir.getPath() + "/finished");
                                    File thumb = new File(dir.getPath() + "/thumbs.jpg");
                                    // A task counts only if both files exist; a folder holding
                                    // just thumbs.jpg is skipped.
                                    ok = thumb.exists() && finishFile.exists();
                                }

                                if (ok) {
                                    // Only the id and the thumbnail are given; the rest keep their defaults
                                    final PaintingTaskBrief brief = new PaintingTaskBrief();
                                    brief.setId(id);
                                    brief.setPreview(dir.getPath() + "/thumbs.jpg");
                                    newList.add(brief);
                                }
                            }
                            // 0 is passed as the previous key and null as the next key, so the
                            // local list is a single page.
                            callback.onResult(newList, 0, null);
                            state.postValue(LoadState.SUCCESS);
                        }

                        @Override
                        public void onError() {
                            // A next key of 2 is passed with an empty list, and an ERROR state is
                            // posted.
                            reportLoadError(1, callback, new Throwable("local task ids unavailable"));
                        }
                    });
            } else {
                final List<PaintingTaskBrief> taskList = new ArrayList<>();
                // With a key of 0 or less the loop is skipped, so the empty list below is reported
                // as an error.
                int max = tracker.key;
                int i = 1;
                if (1 <= max) while (true) {
                    // Each page is executed synchronously on the calling thread, one after
                    // another.
                    final Response<ResultData<PaintingTaskBriefList>> result = fetchTaskPage(i, size).execute();
                    if (result.isSuccessful()) {
                        final ResultData<PaintingTaskBriefList> body = result.body();
                        if (body != null) {
                            final PaintingTaskBriefList page = body.data;
                            if (page != null) {
                                // Each page overwrites this list key's task type, so the last page
                                // that has data wins.
                                AppContainer.taskTypes.put(listKey, page.getTaskType());
                                taskList.addAll(page.getFullList());
                            }
                        }
                    } else {
                        // A failed page adds nothing, and the loop goes on to the next page.
                        result.message();
                    }
                    if (i == max) {
                        break;
                    }
                    i++;
                }

                if (taskList.isEmpty()) {
                    reportLoadError(1, callback, new Throwable("list is empty"));
                    return;
                }

                final List<PaintingTaskBrief> decoratedList = decorateTasks(taskList);
                // For example, with a key of 3, pages 1 to 3 arrive as one page and paging
                // continues at 4.
                callback.onResult(decoratedList, 0, tracker.key + 1);
                state.postValue(LoadState.SUCCESS);

                // For this one list key, more than 10 tasks are recorded as a non-fatal
                // Crashlytics exception with the size and the first task's id.
                if (Objects.equals(listKey, "fgkuw2dNUt")) {
                    if (decoratedList.size() > 10) {
                        PaintingTaskBrief task = CollectionsKt.getOrNull(decoratedList, 0);
                        FirebaseCrashlytics.getInstance().recordException(new
                            RuntimeException("onInit Unexpected banner reference key = " + listKey + ", size = " + decoratedList.size() + ", taskKey = " + (task == null ? null : task.getId())));
                    }
                }
            }
        } catch (final Exception e) {
            // Any exception thrown on this thread, including a failed requireNonNull, ends in an
            // empty page with next key 2.
            reportLoadError(1, callback, e);
        }
    }

    @Override
    public void loadBefore(
        LoadParams<Integer> params,
        LoadCallback<Integer, PaintingTaskBrief> callback) {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void loadAfter(
        final LoadParams<Integer> params,
        final LoadCallback<Integer, PaintingTaskBrief> callback) {
        int key = params.key;
        // Recording the key here lets a later loadInitial refetch up to this page.
        tracker.key = key;
        int loadSize = params.requestedLoadSize;

        state.postValue(LoadState.LOADING);
        try {
            final Response<ResultData<PaintingTaskBriefList>> result = fetchTaskPage(key, loadSize).execute();
            // A failed response still advances the key, so paging can move past a bad page.
            if (!result.isSuccessful()) {
                final List<PaintingTaskBrief> taskList = EmptyList.INSTANCE;
                callback.onResult(taskList, key + 1);
                state.postValue(LoadState.ERROR);
                return;
            }

            final ResultData<PaintingTaskBriefList> body = result.body();
            if (body == null) {
                final List<PaintingTaskBrief> taskList = EmptyList.INSTANCE;
                callback.onResult(taskList, key + 1);
                state.postValue(LoadState.ERROR);
                return;
            }

            final PaintingTaskBriefList data = body.data;
            // A body without data counts as SUCCESS with an empty page, while the other failures
            // post ERROR.
            if (data == null) {
                final List<PaintingTaskBrief> taskList = EmptyList.INSTANCE;
                callback.onResult(taskList, key + 1);
                state.postValue(LoadState.SUCCESS);
                return;
            }

            // Only a page that has data updates the list's stored task type.
            AppContainer.taskTypes.put(listKey, data.getTaskType());

            final List<PaintingTaskBrief> taskList = decorateTasks(data.getFullList());
            // params.key is the same value as key, so the next page is key + 1.
            callback.onResult(taskList, params.key + 1);
            state.postValue(LoadState.SUCCESS);
        } catch (final Exception e) {
            final List<PaintingTaskBrief> taskList = EmptyList.INSTANCE;
            callback.onResult(taskList, key + 1);
            state.postValue(LoadState.ERROR);
        }
    }

    public final Call<ResultData<PaintingTaskBriefList>> fetchTaskPage(final int page, final int size) {
        // This one list key is served by the API from devColorApiHolder, read under the
        // RequestManager lock; every other key uses the regular color API. The call is returned
        // unexecuted, for the caller to run.
        if (Objects.equals(listKey, "AldNqOY7JM")) {
            ColorApi colorApi;
            synchronized (RequestManager.INSTANCE) {
                colorApi = RequestManager.devColorApiHolder.getValue();
            }
            return colorApi.getPaintingTaskList(listKey, page, size);
        } else {
            return RequestManager.INSTANCE.getColorApi()
                                          .getPaintingTaskList(listKey, page, size);
        }
    }

    /**
     * - fill in the execute status of each task
     * - drop finished tasks unless they are to be shown in the library
     * - with gifts included, keep only tasks that have a gift and order them by gift, most recent first
     */
    public final List<PaintingTaskBrief> decorateTasks(
        List<PaintingTaskBrief> list) throws IOException {
        PaintingTaskManager.INSTANCE.getExecuteStates();
        // All saved execution states are loaded once. Each task takes the status of the first
        // state whose executeId equals its id, or None if there is none. The tasks are changed in
        // place.
        final List<JigsawExecuteState> states = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getAll();
        for (final PaintingTaskBrief task : list) {
            ExecuteStatus status = ExecuteStatus.None;
            for (final JigsawExecuteState execution : states) {
                if (Objects.equals(execution.executeId, task.getId())) {
                    // valueOf throws IllegalArgumentException for a stored name that is not an
                    // ExecuteStatus constant; both load methods catch it and produce an empty
                    // page.
                    status = ExecuteStatus.valueOf(execution.status);
                    break;
                }
            }
            task.setExecuteStatus(status);
        }

        // Done tasks are removed only when hideCompleted is set and the show-completed preference
        // is off. The filtered copy replaces list, and the caller's list is left unchanged.
        if (hideCompleted) {
            // Mask 2 leaves the default value argument to its default
            if (!MiscPrefs.getBoolean(MiscPrefs.instance, "prefShowCompleteInLibrary", false, 2)) {
                final List<PaintingTaskBrief> temp = new ArrayList<>();
                for (final PaintingTaskBrief task : list) {
                    if (task.getExecuteStatus() != ExecuteStatus.Done) {
                        temp.add(task);
                    }
                }
                list = temp;
            }
        }

        if (includeGifts) {
            List<Gift> unlockedGifts = new ArrayList<>();
            // Saved gifts come first in this list, followed by the presets.
            unlockedGifts.addAll(AppDatabaseHolder.get().giftInfoDao().getAll());
            // Preset ids are added from the last one down, each with its index as time
            String[] presetIds = StringConstants.strings;
            for (int i = presetIds.length - 1; i >= 0; i--) {
                Gift gift = new Gift("", 0L);
                gift.id = presetIds[i];
                gift.updatedTime = i;
                unlockedGifts.add(gift);
            }
            CollectionsKt.sortWith(unlockedGifts, new GiftComparator<>());

            // A repeated id keeps its first position, but its time is taken from the last gift
            // with that id in sorted order.
            final Map<String, Long> mapOfIdentitiesTimes = new LinkedHashMap<>();
            for (Gift gift : unlockedGifts) {
                mapOfIdentitiesTimes.put(gift.id, gift.updatedTime);
            }
            Collection<PaintingTaskBrief> unlockedTasks = new ArrayList<>();
            for (PaintingTaskBrief task : list) {
                // Tasks whose id has no gift are dropped.
                if (mapOfIdentitiesTimes.keySet().contains(task.getId())) {
                    unlockedTasks.add(task);
                }
            }
            // Times are compared second against first, so the order is descending: a task with
            // time 5 comes before one with time 2. The result is a new list.
            list = CollectionsKt.sortedWith(
                unlockedTasks,
                new Comparator<PaintingTaskBrief>() {
                    @Override
                    public int compare(PaintingTaskBrief first, PaintingTaskBrief second) {
                        return ComparisonsKt.compareValues(
                            mapOfIdentitiesTimes.get(second.getId()),
                            mapOfIdentitiesTimes.get(
                                first.getId()));
                    }
                });
        }

        return list;
    }

    public final void reportLoadError(
        int retryCount,
        LoadInitialCallback<Integer, PaintingTaskBrief> callback,
        Throwable e) {
        final List<PaintingTaskBrief> taskList = EmptyList.INSTANCE;
        // Hands over an empty list with previous key 0 and next key retryCount + 1. Every caller
        // passes 1, so paging resumes at page 2.
        callback.onResult(taskList, 0, retryCount + 1);
        Bundle bundle = new Bundle();
        bundle.putString("key", listKey);
        // The reason is the class name when the message is null or empty, and only this case goes
        // to Crashlytics. A message over 100 characters is cut to its first 100 (range 0..99), so
        // a 150-character message keeps characters 0 to 99. Any other message is kept whole.
        if (TextUtils.isEmpty(e.getMessage())) {
            bundle.putString("reason", e.getClass().getCanonicalName());
            FirebaseCrashlytics.getInstance().recordException(e);
        } else if (Objects.requireNonNull(e.getMessage()).length() > 100) {
            String message = e.getMessage();
            message = message == null ? null : StringsKt.substring(message, new IntRange(0, 99));
            bundle.putString("reason", message);
        } else {
            bundle.putString("reason", e.getMessage());
        }
        EventTracker.COMPANION.logEvent("ErrorMessage_NoData_onCreate", bundle);
        // ERROR is posted only after the event has been logged.
        this.state.postValue(LoadState.ERROR);
    }
}
