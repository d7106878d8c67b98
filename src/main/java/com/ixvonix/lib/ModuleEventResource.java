/*
 * Loads one module's event and publishes its progress to a LiveData as LOADING, ERROR or SUCCESS
 * resources. A fetch either requests the event over the network or reuses the cached event. In
 * both cases the event is then handed to a ModuleEventSubscriber Completable that runs on a
 * background scheduler. Only after that Completable finishes, successfully or not, is the cached
 * event published as SUCCESS on the main thread. Network failures publish ERROR and log an
 * analytics event with a trimmed reason.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModuleEventResource {
    public static final String TAG = "ik2";

    public final String moduleKey;
    public final MutableLiveData<Resource<ModuleEvent>> eventLiveData;
    /**
     * This is the last event received from the server. It is reused by non-forced fetches and is
     * the payload of every SUCCESS resource.
     */
    public ModuleEvent currentEvent;

    public ModuleEventResource(String moduleKey) {
        this.moduleKey = moduleKey;
        this.eventLiveData = new MutableLiveData<>();
        // Construction always starts a network fetch, so observers see LOADING right away.
        this.fetchModuleEvent(true);
    }

    public final void fetchModuleEvent(boolean forceRefresh) {
        Resource<ModuleEvent> current = eventLiveData.getValue();
        // A fetch already in flight makes later calls no-ops until an ERROR or SUCCESS value
        // replaces LOADING. LiveData setValue has to run on the main thread.
        if (current != null && current.isLoading()) {
            return;
        }

        CompletableObserver listener = new CompletableObserver() {
            @Override
            public void onComplete() {
                // currentEvent is read when the Completable finishes, not when the fetch started.
                eventLiveData.setValue(new Resource<>(LoadState.SUCCESS, currentEvent, null));
            }

            @Override
            public void onError(Throwable e) {
                // Errors still publish the last known event as a success.
                eventLiveData.setValue(new Resource<>(LoadState.SUCCESS, currentEvent, null));
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        };

        // A network call happens when the caller forces it or nothing is cached. Otherwise the
        // cached event is processed again without a request.
        if (forceRefresh || currentEvent == null) {
            // LOADING carries no data, so observers lose the previous event until the fetch ends.
            eventLiveData.setValue(new Resource<>(LoadState.LOADING, null, null));

            RequestManager.INSTANCE
                    .getColorApi()
                    .getModuleEvent(moduleKey)
                    .enqueue(new Callback<ResultData<ModuleEvent>>() {
                        @Override
                        public void onFailure(Call<ResultData<ModuleEvent>> call, Throwable t) {
                            eventLiveData.setValue(new Resource<>(LoadState.ERROR, null, t == null ? null : t.getMessage()));

                            Bundle args = new Bundle();
                            args.putString("key", moduleKey);
                            // The analytics reason is "null" for a missing throwable. For an empty
                            // message it is the exception class name, and only that case is also
                            // sent to Crashlytics. Otherwise it is the message, cut to at most 100
                            // characters.
                            if (t == null) {
                                args.putString("reason", "null");
                            } else {
                                if (TextUtils.isEmpty(t.getMessage())) {
                                    args.putString("reason", t.getClass().getCanonicalName());
                                    FirebaseCrashlytics.getInstance().recordException(t);
                                } else {
                                    if (t.getMessage().length() > 100) {
                                        String message = t.getMessage();
                                        // IntRange(0, 99) is inclusive. A 150-character message
                                        // therefore keeps characters 0 through 99, which is
                                        // exactly 100 characters.
                                        args.putString("reason", message != null
                                                ? StringsKt.slice(message, new IntRange(0, 99))
                                                : null);
                                    } else {
                                        args.putString("reason", t.getMessage());
                                    }
                                }
                            }
                            EventTracker.COMPANION.logEvent("ErrorMessage_NoData_onCreate", args);
                        }

                        @Override
                        public void onResponse(Call<ResultData<ModuleEvent>> call,
                                               Response<ResultData<ModuleEvent>> response) {
                            // A missing response or body is reported as ERROR and nothing is
                            // cached. Any previous currentEvent stays as it was.
                            ResultData<ModuleEvent> result = response == null ? null : response.body();
                            if (result == null) {
                                eventLiveData.setValue(
                                        new Resource<>(LoadState.ERROR, null, "Null request response"));
                                return;
                            }

                            ModuleEvent data = result.data;

                            if (data == null) {
                                eventLiveData.setValue(new Resource<>(LoadState.ERROR, null, "No data available"));
                                return;
                            }

                            // The event is cached before processing, so a failure in the
                            // subscriber still publishes it as SUCCESS.
                            currentEvent = data;
                            subscribeTo(currentEvent, listener);
                        }
                    });
        } else {
            subscribeTo(currentEvent, listener);
        }
    }

    public final void subscribeTo(ModuleEvent event, CompletableObserver listener) {
        // The subscriber receives this resource as well as the event.
        final ModuleEventSubscriber subscriber = new ModuleEventSubscriber(event, this);
        // Work runs on RxJava's single shared background thread, so runs from several fetches
        // execute one after another. The observer is called on the Android main thread, where
        // setValue is allowed.
        Completable.create(subscriber)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
