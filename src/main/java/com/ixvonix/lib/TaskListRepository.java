/*
 * Keeps one list of painting task briefs for a key and publishes its state through LiveData as
 * Resource values. A load fetches the list with Retrofit, stores it in taskList, then runs
 * ExecuteStatusUpdater2 over it on a background thread. Once that finishes, successfully or not,
 * SUCCESS is posted with the current list. Network failures and empty responses post ERROR
 * instead, and a load is ignored while the last posted state is LOADING.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TaskListRepository {
    /**
     * Also serves as the in-flight guard: loadTaskList does nothing while the value is LOADING,
     * and a LOADING value is replaced only by a later SUCCESS or ERROR.
     */
    public final MutableLiveData<Resource<PaintingTaskBriefList>> liveResult;
    public final String taskListKey;
    public final boolean forceRefresh;
    /**
     * Starts as an empty list, so a non-refresh load made before any response processes that empty
     * list.
     */
    public PaintingTaskBriefList taskList;
    public static final String TAG = "qj2";

    public TaskListRepository(String taskListKey, boolean forceRefresh) {
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        this.taskListKey = taskListKey;
        this.forceRefresh = forceRefresh;
        this.taskList = new PaintingTaskBriefList();
        this.liveResult = new MutableLiveData<>();
        // Loading starts in the constructor and calls setValue, which LiveData allows only on the
        // main thread, so the object must be built there.
        loadTaskList(true);
    }

    public final boolean containsTask(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // An empty id never matches; any other id is checked against the full list in order,
        // stopping at the first brief with an equal id.
        if (id.length() == 0) {
            return false;
        }
        for (PaintingTaskBrief paintingTaskBrief : this.taskList.getFullList()) {
            if (Intrinsics.areEqual(paintingTaskBrief.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    public final void processList(PaintingTaskBriefList paintingTaskBriefList, CompletableObserver completionListener) {
        // ExecuteStatusUpdater2 runs on Schedulers.single(), one shared thread, so overlapping
        // calls run one after another; the listener is called on the main thread, where setValue
        // is allowed.
        Completable.create(new ExecuteStatusUpdater2(paintingTaskBriefList, this)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(completionListener);
    }

    public final void loadTaskList(boolean refresh) {
        Resource<PaintingTaskBriefList> d = this.liveResult.getValue();
        // A null value, as on the very first call, does not block the load.
        if (d == null ? false : d.isLoading()) {
            return;
        }
        final CompletableObserver listener = new CompletableObserver() {
            @Override
            public void onComplete() {
                TaskListRepository taskListRepository = TaskListRepository.this;
                MutableLiveData<Resource<PaintingTaskBriefList>> mutableLiveData = taskListRepository.liveResult;
                PaintingTaskBriefList paintingTaskBriefList = taskListRepository.taskList;
                mutableLiveData.setValue(new Resource<>(LoadState.SUCCESS, paintingTaskBriefList, null));
            }

            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "e");
                String tag = TAG;
                TaskListRepository taskListRepository = TaskListRepository.this;
                MutableLiveData<Resource<PaintingTaskBriefList>> mutableLiveData = taskListRepository.liveResult;
                PaintingTaskBriefList paintingTaskBriefList = taskListRepository.taskList;
                // A processing failure is posted the same way as success: SUCCESS with the held
                // list and no message.
                mutableLiveData.setValue(new Resource<>(LoadState.SUCCESS, paintingTaskBriefList, null));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }
        };
        // With refresh false and a list at hand, the network is skipped and the held list is
        // processed again, without a LOADING state.
        if (!refresh) {
            PaintingTaskBriefList paintingTaskBriefList = this.taskList;
            if (paintingTaskBriefList != null) {
                processList(paintingTaskBriefList, listener);
                return;
            }
        }
        // LOADING is posted before the request is queued, so repeat calls are turned away until a
        // callback replaces it.
        this.liveResult.setValue(new Resource<>(LoadState.LOADING, null, null));
        RequestManager.INSTANCE.getColorApi().getDailyPaintingTaskList(this.taskListKey).enqueue(new Callback<ResultData<PaintingTaskBriefList>>() {
            @Override
            public void onFailure(Call<ResultData<PaintingTaskBriefList>> call, Throwable error) {
                String tag = TaskListRepository.TAG;
                TaskListRepository.this.liveResult.setValue(new Resource<>(LoadState.ERROR, null, error == null ? null : error.getMessage()));
                EventTracker.Companion companion = EventTracker.COMPANION;
                Bundle bundle = new Bundle();
                bundle.putString("key", TaskListRepository.this.taskListKey);
                // The logged reason is "null" for a null error. For an empty message it is the
                // error class's canonical name, and the error also goes to Crashlytics. Otherwise
                // it is the message cut to 100 characters: IntRange(0, 99) is inclusive, so a
                // 150-character message keeps characters 0 to 99.
                if (error == null) {
                    bundle.putString("reason", "null");
                } else if (TextUtils.isEmpty(error.getMessage())) {
                    bundle.putString("reason", error.getClass().getCanonicalName());
                    FirebaseCrashlytics.getInstance().recordException(error);
                } else {
                    String message = error.getMessage();
                    Intrinsics.checkNotNull(message);
                    if (message.length() > 100) {
                        String message2 = error.getMessage();
                        bundle.putString("reason", message2 == null ? null : StringsKt.substring(message2, new IntRange(0, 99)));
                    } else {
                        bundle.putString("reason", error.getMessage());
                    }
                }
                companion.logEvent("ErrorMessage_NoData_onCreate", bundle);
            }

            @Override
            public void onResponse(Call<ResultData<PaintingTaskBriefList>> call, Response<ResultData<PaintingTaskBriefList>> response) {
                ResultData<PaintingTaskBriefList> resultData = response != null ? response.body() : null;
                // A missing response or body gives ERROR "Null request response", and a body
                // without data gives "No data available"; neither path logs an event.
                if (resultData == null) {
                    TaskListRepository.this.liveResult.setValue(new Resource<>(LoadState.ERROR, null, "Null request response"));
                    return;
                }
                PaintingTaskBriefList paintingTaskBriefList4 = resultData.data;
                String tag = TaskListRepository.TAG;
                Intrinsics.stringPlus("DailyTaskListResource.data: ", paintingTaskBriefList4);
                if (paintingTaskBriefList4 == null) {
                    TaskListRepository.this.liveResult.setValue(new Resource<>(LoadState.ERROR, null, "No data available"));
                    return;
                }
                TaskListRepository taskListRepository = TaskListRepository.this;
                Objects.requireNonNull(taskListRepository);
                Intrinsics.checkNotNullParameter(paintingTaskBriefList4, "<set-?>");
                // The held list is replaced before processing, so the SUCCESS posted afterwards
                // carries the new list.
                taskListRepository.taskList = paintingTaskBriefList4;
                TaskListRepository taskListRepository2 = TaskListRepository.this;
                taskListRepository2.processList(taskListRepository2.taskList, listener);
            }
        });
    }
}
