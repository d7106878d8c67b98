package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one module's event and publishes its load state through eventLiveData. The constructor
 * starts a forced fetch.
 */
public final class ModuleEventResource {
    public static final String TAG = "ik2";

    public final String moduleKey;
    public final MutableLiveData<Resource<ModuleEvent>> eventLiveData;
    public ModuleEvent currentEvent;

    public ModuleEventResource(String moduleKey) {
        this.moduleKey = moduleKey;
        this.eventLiveData = new MutableLiveData<>();
        this.fetchModuleEvent(true);
    }

    public final void fetchModuleEvent(boolean forceRefresh) {
        Resource<ModuleEvent> current = eventLiveData.getValue();
        // A fetch already in flight wins. A second call while LOADING is dropped, even with
        // forceRefresh.
        if (current != null && current.isLoading()) {
            return;
        }

        CompletionListener listener = new CompletionListener() {
            @Override
            public void onComplete() {
                eventLiveData.m(new Resource<>(Status.SUCCESS, currentEvent, null));
            }

            @Override
            public void onError(Throwable e) {
                // Errors still publish the last known event as a success.
                eventLiveData.m(new Resource<>(Status.SUCCESS, currentEvent, null));
            }

            @Override
            public void onSubscribe(Disposable2 d) {
            }
        };

        // The cached event is reused unless a refresh is forced. The network path publishes
        // LOADING first, so overlapping calls are ignored.
        if (forceRefresh || currentEvent == null) {
            eventLiveData.m(new Resource<>(Status.LOADING, null, null));

            RequestManager.INSTANCE
                    .getColorApi()
                    .getModuleEvent(moduleKey)
                    .enqueue(new Callback<ResultData<ModuleEvent>>() {
                        @Override
                        public void onFailure(Call<ResultData<ModuleEvent>> call, Throwable t) {
                            // The ERROR value carries no data, even when currentEvent still holds
                            // an earlier event.
                            eventLiveData.m(new Resource<>(Status.ERROR, null, t == null ? null : t.getMessage()));

                            Bundle args = new Bundle();
                            args.putString("key", moduleKey);
                            if (t == null) {
                                args.putString("reason", "null");
                            } else {
                                if (TextUtils.isEmpty(t.getMessage())) {
                                    // An empty message falls back to the exception class name.
                                    // Only this branch reports the exception to Crashlytics.
                                    args.putString("reason", t.getClass().getCanonicalName());
                                    FirebaseCrashlytics.getInstance().recordException(t);
                                } else {
                                    // A reason longer than 100 characters is cut to the range
                                    // 0..99.
                                    if (t.getMessage().length() > 100) {
                                        String message = t.getMessage();
                                        args.putString("reason", message != null
                                                ? JsonValidator.sliceString(message, new IntRange(0, 99))
                                                : null);
                                    } else {
                                        args.putString("reason", t.getMessage());
                                    }
                                }
                            }
                            EventTracker.Companion.logEvent("ErrorMessage_NoData_onCreate", args);
                        }

                        @Override
                        public void onResponse(Call<ResultData<ModuleEvent>> call,
                                               Response<ResultData<ModuleEvent>> response) {
                            ResultData<ModuleEvent> result = response == null ? null : response.body();
                            if (result == null) {
                                eventLiveData.m(
                                        new Resource<>(Status.ERROR, null, "Null request response"));
                                return;
                            }

                            ModuleEvent data = result.data;

                            if (data == null) {
                                eventLiveData.m(new Resource<>(Status.ERROR, null, "No data available"));
                                return;
                            }

                            // currentEvent is set before subscribing, so both listener outcomes
                            // publish the new event.
                            currentEvent = data;
                            subscribeTo(currentEvent, listener);
                        }
                    });
        } else {
            subscribeTo(currentEvent, listener);
        }
    }

    /**
     * The subscriber runs on the single scheduler and the listener is called on the main
     * scheduler. Completion and error both end in SUCCESS with currentEvent.
     */
    public final void subscribeTo(ModuleEvent event, CompletionListener listener) {
        final ModuleEventSubscriber subscriber = new ModuleEventSubscriber(event, this);
        new OnSubscribe(subscriber)
                .subscribeOn(SchedulerHolder.singleScheduler)
                .observeOn(MainSchedulerProvider.getMainScheduler())
                .subscribe(listener);
    }
}
