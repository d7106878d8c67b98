/*
 * Loads a module's content items and publishes Resource values on a LiveData. The constructor
 * triggers a forced refresh. A refresh either reruns ModuleItemsAction on the cached items, or
 * fetches items by module key and caches them before running that action. The action runs on a
 * single background scheduler and reports on the main thread. Its completion and its error both
 * post SUCCESS with the cached items. Failed requests, empty bodies and missing data post ERROR,
 * and request failures also log an analytics event.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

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

public final class ModuleContentLoader {
    public static final String TAG = "hk2";
    /**
     * Last items received with data; null until the first successful response, and reused by
     * non-forced refreshes.
     */
    public ModuleContentItems cachedItems;
    public final MutableLiveData<Resource<ModuleContentItems>> liveData;
    public final String moduleKey;
    public final int moduleType;

    public ModuleContentLoader(String key, int type) {
        Intrinsics.checkNotNullParameter(key, "moduleKey");
        moduleKey = key;
        moduleType = type;
        // Created before refresh runs, so the constructor's first posts have a target.
        this.liveData = new MutableLiveData<>();
        refresh(true);
    }

    /**
     * Schedulers.single() runs these actions one after another on one shared thread; df is called
     * back on the main thread.
     */
    public final void loadItems(ModuleContentItems items, final CompletableObserver df) {
        ModuleItemsAction action = new ModuleItemsAction(items, this);
        Completable.create(action)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(df);
    }

    public final void refresh(boolean force) {
        Resource<ModuleContentItems> curVal = liveData.getValue();
        // Skipped while the current Resource reports isLoading, so a second request isn't started;
        // with no value yet it proceeds.
        if (curVal == null || !curVal.isLoading()) {
            CompletableObserver df = new CompletableObserver() {
                @Override
                public void onComplete() {
                    liveData.postValue(new Resource<>(LoadState.SUCCESS, cachedItems, null));
                }

                @Override
                public void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    String tag = ModuleContentLoader.TAG;
                    // Errors from the item action are not surfaced: the same SUCCESS resource as
                    // onComplete is posted, carrying the cached items.
                    liveData.postValue(new Resource<>(LoadState.SUCCESS, cachedItems, null));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    Intrinsics.checkNotNullParameter(d, "d");
                }
            };
            // A non-forced refresh with cached items skips the network and only reruns the item
            // action.
            if (!force && cachedItems != null) {
                ModuleContentItems oldItems = cachedItems;
                Intrinsics.checkNotNull(oldItems);
                loadItems(oldItems, df);
            } else {
                // LOADING is posted before the request; refresh calls that later read it return
                // early.
                liveData.postValue(new Resource<>(LoadState.LOADING, null, null));
                // The request runs asynchronously; its callbacks use postValue, which works from
                // any thread.
                RequestManager.INSTANCE.getColorApi().getModuleItems(moduleKey, 1, Integer.MAX_VALUE)
                        .enqueue(new Callback<ResultData<ModuleContentItems>>() {

                            @Override
                            public void onFailure(Call<ResultData<ModuleContentItems>> call, Throwable e) {
                                // The error message is null when the throwable or its message is
                                // null.
                                liveData.postValue(new Resource<>(LoadState.ERROR, null, e == null ? null : e.getMessage()));
                                EventTracker.Companion companion = EventTracker.COMPANION;
                                Bundle bundle = new Bundle();
                                bundle.putString("key", moduleKey);
                                // The analytics reason is "null" for a missing throwable. An empty
                                // message gives the class name and a Crashlytics report. Otherwise
                                // it is the message cut to 100 characters.
                                if (e == null) {
                                    bundle.putString("reason", "null");
                                } else if (TextUtils.isEmpty(e.getMessage())) {
                                    bundle.putString("reason", e.getClass().getCanonicalName());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } else {
                                    String message = e.getMessage();
                                    Intrinsics.checkNotNull(message);
                                    if (message.length() > 100) {
                                        String message2 = e.getMessage();
                                        // IntRange(0, 99) is inclusive, so a 150-character message
                                        // keeps characters 0 to 99, exactly 100 of them.
                                        String rS = message2 == null ? null : StringsKt.substring(message2, new IntRange(0, 99));
                                        bundle.putString("reason", rS);
                                    } else {
                                        bundle.putString("reason", e.getMessage());
                                    }
                                }
                                companion.logEvent("ErrorMessage_NoData_onCreate", bundle);
                            }

                            @Override
                            public void onResponse(Call<ResultData<ModuleContentItems>> call, Response<ResultData<ModuleContentItems>> response) {

                                ResultData<ModuleContentItems> resultData = null;
                                // A missing response or body posts one ERROR message, and a body
                                // with null data posts another; neither changes cachedItems.
                                if (response != null) {
                                    resultData = response.body();
                                }
                                if (resultData == null) {
                                    String tag = ModuleContentLoader.TAG;
                                    liveData.postValue(new Resource<>(LoadState.ERROR, null, "Null request response"));
                                } else {
                                    ModuleContentItems moduleContentResource = resultData.data;
                                    String tag2 = ModuleContentLoader.TAG;
                                    Intrinsics.stringPlus("ModuleListResource.data: ", moduleContentResource);
                                    if (moduleContentResource == null) {
                                        liveData.postValue(new Resource<>(LoadState.ERROR, null, "No data available"));
                                    } else {
                                        // The cache is updated before the item action runs, so its
                                        // completion posts these new items.
                                        cachedItems = moduleContentResource;
                                        Intrinsics.checkNotNull(moduleContentResource);
                                        loadItems(moduleContentResource, df);
                                    }
                                }
                            }
                        });

            }
        }
    }
}
