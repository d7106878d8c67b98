/*
 * Loads the module list for one layout key and reports its state through a LiveData of Resource
 * values: LOADING, then either SUCCESS with the list or ERROR with a message. The constructor
 * starts a network load at once. A successful response is cached in modules, so a later non-forced
 * load republishes the cache without a request. Publishing runs through an Rx Observable
 * subscribed on a single background scheduler and observed on the main thread. The requestInFlight
 * flag and a LOADING current value together stop overlapping requests.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModuleListRepository {
    public static final String TAG = "jk2";
    public ModuleList modules;
    public final String layoutKey;
    public final MutableLiveData<Resource<ModuleList>> resultLiveData = new MutableLiveData<>();
    /**
     * Set just before a request is enqueued and cleared in both Retrofit callbacks. It is volatile
     * so that a write made on one thread is seen by loadModules on another.
     */
    private volatile boolean requestInFlight;

    public ModuleListRepository(String layoutKey) {
        Intrinsics.checkNotNullParameter(layoutKey, "layoutKey");
        this.layoutKey = layoutKey;
        loadModules(true);
    }

    /**
     * Default-argument helper in which bit 1 of flags overrides forceReload. For example, flags=1
     * with forceReload=false loads with true, while flags=0 keeps the caller's value.
     */
    public static void loadModulesDefault(ModuleListRepository moduleListRepository, boolean forceReload, int flags) {
        if ((flags & 1) != 0) {
            forceReload = true;
        }
        moduleListRepository.loadModules(forceReload);
    }

    public final void publishModules(ModuleList moduleList) {
        ModuleListSource source = new ModuleListSource(moduleList);
        Observable<String> createdSource = Observable.create(source);
        Scheduler scheduler = Schedulers.single();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // onNext, onComplete and onError all post the same SUCCESS resource with the given list. A
        // source that emits and then completes therefore delivers that data more than once.
        createdSource.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                ModuleListRepository.this.resultLiveData.postValue(new Resource(LoadState.SUCCESS, moduleList, null));
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ModuleListRepository.this.resultLiveData.postValue(new Resource(LoadState.SUCCESS, moduleList, null));
            }

            @Override
            public void onNext(String value) {
                Intrinsics.checkNotNullParameter(value, "t");
                ModuleListRepository.this.resultLiveData.postValue(new Resource(LoadState.SUCCESS, moduleList, null));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }
        });
    }

    public final void loadModules(boolean forceReload) {
        Resource<ModuleList> current = this.resultLiveData.getValue();
        // postValue updates the LiveData asynchronously, so getValue may not show LOADING yet. The
        // flag covers that gap, and while either check holds the call does nothing.
        if (!this.requestInFlight && (current == null || !current.isLoading())) {
            // Without forceReload, a cached list is republished instead of calling the API. With
            // no cache, the call falls through to a network request.
            if (!forceReload) {
                ModuleList moduleList = this.modules;
                if (moduleList != null) {
                    Intrinsics.checkNotNull(moduleList);
                    publishModules(moduleList);
                    return;
                }
            }
            this.requestInFlight = true;
            this.resultLiveData.postValue(new Resource(LoadState.LOADING, null, null));
            RequestManager.INSTANCE.getColorApi().getModules(this.layoutKey).enqueue(new Callback<ResultData<ModuleList>>() {
                @Override
                public void onFailure(Call<ResultData<ModuleList>> call, Throwable e) {
                    // The flag is cleared first so that a later loadModules call can retry after
                    // this failure.
                    ModuleListRepository.this.requestInFlight = false;
                    ModuleListRepository.this.resultLiveData.postValue(new Resource(LoadState.ERROR, null, e == null ? null : e.getMessage()));
                    EventTracker.Companion companion = EventTracker.COMPANION;
                    Bundle bundle = new Bundle();
                    bundle.putString("key", ModuleListRepository.this.layoutKey);
                    // The event reason is "null" when there is no throwable. An empty message
                    // records the class name and reports the exception to Crashlytics. Otherwise
                    // the message is used, capped at 100 characters.
                    if (e == null) {
                        bundle.putString("reason", "null");
                    } else if (TextUtils.isEmpty(e.getMessage())) {
                        bundle.putString("reason", e.getClass().getCanonicalName());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } else {
                        String message = e.getMessage();
                        Intrinsics.checkNotNull(message);
                        if (message.length() > 100) {
                            String fullMessage = e.getMessage();
                            // IntRange(0, 99) is inclusive, so a 150-character message keeps
                            // characters 0 to 99, which is exactly 100 characters.
                            bundle.putString("reason", fullMessage == null ? null : StringsKt.substring(fullMessage, new IntRange(0, 99)));
                        } else {
                            bundle.putString("reason", e.getMessage());
                        }
                    }
                    companion.logEvent("ErrorMessage_NoData_onCreate", bundle);
                }

                @Override
                public void onResponse(Call<ResultData<ModuleList>> call, Response<ResultData<ModuleList>> response) {
                    ModuleListRepository.this.requestInFlight = false;
                    LoadState loadState = LoadState.ERROR;
                    // A missing response or body posts ERROR "Null request response", and a body
                    // with no data posts "No data available". Only non-null data is cached and
                    // published.
                    ResultData<ModuleList> body = response == null ? null : response.body();
                    if (body == null) {
                        ModuleListRepository.this.resultLiveData.postValue(new Resource(loadState, null, "Null request response"));
                        return;
                    }
                    ModuleList moduleList = body.data;
                    Intrinsics.stringPlus("ModuleListResource.data: ", moduleList);
                    if (moduleList == null) {
                        ModuleListRepository.this.resultLiveData.postValue(new Resource(loadState, null, "No data available"));
                        return;
                    }
                    ModuleListRepository.this.modules = moduleList;
                    Intrinsics.checkNotNull(moduleList);
                    publishModules(moduleList);
                }
            });
        }
    }
}
