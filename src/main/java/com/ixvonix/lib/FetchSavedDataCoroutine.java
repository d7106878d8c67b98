/*
 * Performs one blocking fetch of a saved-game record chosen by a type string and reports the
 * outcome to a FetchListener. "type_execute" and "type_resource" return a SaveGameBaseData body
 * directly. The eight other known types return an AuthResultData whose data.value JSON is parsed
 * into a type-specific model. Unknown types, unsuccessful HTTP responses, a nonzero errorCode and
 * thrown exceptions go to onError, and a null body goes to onSuccess(null). Requests use
 * Retrofit's synchronous execute(), so the body must run off the main thread; SavedDataFetchTask
 * launches it on the IO dispatcher.
 */
package com.ixvonix.lib;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.SaveGameAchievementData;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.model.SaveGameDeviceInfo;
import com.norsalix.art.model.SaveGameDiamondData;
import com.norsalix.art.model.SaveGameGiftData;
import com.norsalix.art.model.SaveGameHintData;
import com.norsalix.art.model.SaveGameSettingsData;
import com.norsalix.art.model.SaveGameSharedPreferenceData;
import com.norsalix.art.model.SaveGameUnlockTaskData;
import com.norsalix.art.request.AuthResultData;
import com.norsalix.art.request.RequestManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Call;
import retrofit2.Response;

@DebugMetadata(c = "com.norsalix.art.LogInSubSystem$fetchSavedData$1$onFetch$1", f = "LogInSubSystem.kt", l = {}, m = "invokeSuspend")
public final class FetchSavedDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AccountAuth.FetchListener callback;
    // Matched by exact string equality; it selects both the endpoint and, for the wrapped types,
    // the model class.
    public final String dataType;

    public FetchSavedDataCoroutine(String dataType, AccountAuth.FetchListener fetchListener, Continuation<? super FetchSavedDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.dataType = dataType;
        this.callback = fetchListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Used by the coroutine machinery to start a run; the copy carries the same type and
        // listener.
        return (Continuation<Unit>) (Continuation) new FetchSavedDataCoroutine(this.dataType, this.callback, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Runs a fresh copy's invokeSuspend directly; the body has no suspension points, so it
        // finishes before this returns Unit.
        FetchSavedDataCoroutine coroutine = new FetchSavedDataCoroutine(this.dataType, this.callback, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Call callExecuteStates;
        // Rethrows if the coroutine was resumed with a failure result, before any request is made.
        ResultKt.throwOnFailure(obj);
        if (Intrinsics.areEqual(this.dataType, "type_execute") ? true : Intrinsics.areEqual(this.dataType, "type_resource")) {
            String type = this.dataType;
            AccountAuth.FetchListener fetchListener = this.callback;
            try {
                if (Intrinsics.areEqual(type, "type_execute")) {
                    callExecuteStates = RequestManager.INSTANCE.getAuthApi().getExecuteStates("type_execute");
                } else if (Intrinsics.areEqual(type, "type_resource")) {
                    callExecuteStates = RequestManager.INSTANCE.getAuthApi().getResourceState("type_resource");
                } else {
                    callExecuteStates = null;
                }
                if (callExecuteStates == null) {
                    fetchListener.onError(new RuntimeException("fetchSavedData failed: type " + type + " is not found"));
                } else {
                    // execute() blocks the current thread until the server answers or the call
                    // throws.
                    Response responseExecute = callExecuteStates.execute();
                    if (!responseExecute.isSuccessful()) {
                        int code = responseExecute.code();
                        responseExecute.message();
                        // The message holds the status code followed by the response's string
                        // form, e.g. "fetchSavedData failed: response 404 " plus that text.
                        fetchListener.onError(new RuntimeException("fetchSavedData failed: response " + code + ' ' + responseExecute));
                    } else {
                        SaveGameBaseData saveGameBaseData = (SaveGameBaseData) responseExecute.body();
                        if (saveGameBaseData == null) {
                            // A successful response with no body is still reported as success, so
                            // the listener has to accept null.
                            fetchListener.onSuccess(null);
                        } else {
                            fetchListener.onSuccess(saveGameBaseData);
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                // The listener hears about the failure before it is recorded to Crashlytics; an
                // exception thrown from onSuccess also lands here and produces an onError
                // afterwards.
                fetchListener.onError(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            // The remaining types come wrapped in an AuthResultData whose JSON payload is parsed into the matching model
            String type = this.dataType;
            AccountAuth.FetchListener fetchListener = this.callback;
            try {
                // Each endpoint is called with its own type string as its argument.
                Call<AuthResultData> callSetting;
                // A null type makes this switch throw NullPointerException, which the catch below
                // passes to onError.
                switch (type) {
                    case "type_settings":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getSetting("type_settings");
                        break;
                    case "type_shared_preference":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getSharedPreference("type_shared_preference");
                        break;
                    case "type_achievement":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getAchievement("type_achievement");
                        break;
                    case "type_device_info":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getDeviceInfo("type_device_info");
                        break;
                    case "type_gift":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getGift("type_gift");
                        break;
                    case "type_hint":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getHints("type_hint");
                        break;
                    case "type_diamond":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getDiamondCount("type_diamond");
                        break;
                    case "type_unlock_task":
                        callSetting = RequestManager.INSTANCE.getAuthApi().getUnlockTaskInfo("type_unlock_task");
                        break;
                    default:
                        callSetting = null;
                        break;
                }
                // E.g. type "type_foo" produces "fetchSavedData failed: type type_foo is not
                // found".
                if (callSetting == null) {
                    fetchListener.onError(new RuntimeException("fetchSavedData failed: type " + type + " is not found"));
                } else {
                    Response responseSetting = callSetting.execute();
                    if (!responseSetting.isSuccessful()) {
                        responseSetting.code();
                        responseSetting.message();
                        fetchListener.onError(new RuntimeException("fetchSavedData failed: response " + responseSetting.code() + " " + responseSetting));
                    } else {
                        AuthResultData authResultData = (AuthResultData) responseSetting.body();
                        if (authResultData == null) {
                            fetchListener.onSuccess(null);
                        } else if (authResultData.errorCode == 0) {
                            Class dataClass;
                            // This switch has to list the same types as the one above it. A type
                            // added only above would get a null class here and be reported as
                            // onSuccess(null).
                            switch (type) {
                                case "type_settings":
                                    dataClass = SaveGameSettingsData.class;
                                    break;
                                case "type_shared_preference":
                                    dataClass = SaveGameSharedPreferenceData.class;
                                    break;
                                case "type_achievement":
                                    dataClass = SaveGameAchievementData.class;
                                    break;
                                case "type_device_info":
                                    dataClass = SaveGameDeviceInfo.class;
                                    break;
                                case "type_gift":
                                    dataClass = SaveGameGiftData.class;
                                    break;
                                case "type_hint":
                                    dataClass = SaveGameHintData.class;
                                    break;
                                case "type_diamond":
                                    dataClass = SaveGameDiamondData.class;
                                    break;
                                case "type_unlock_task":
                                    dataClass = SaveGameUnlockTaskData.class;
                                    break;
                                default:
                                    dataClass = null;
                                    break;
                            }
                            // LoganSquare parses the JSON string in data.value into the chosen
                            // model class. A null data or bad JSON throws and ends in the catch
                            // below.
                            fetchListener.onSuccess((SaveGameBaseData) (dataClass == null ? null : LoganSquare.parse(authResultData.data.value, dataClass)));
                        } else {
                            Intrinsics.stringPlus("fetchSavedData failed: requestResult is ", authResultData);
                            // The message joins the HTTP status, not errorCode, with the result
                            // object; e.g. HTTP 200 with errorCode 5 yields "…requestResult is 200
                            // " followed by the result's string form.
                            fetchListener.onError(new RuntimeException("fetchSavedData failed: requestResult is " + responseSetting.code() + " "
                                    + authResultData));
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                // Failures here reach the listener as onError, with the exception
                // recorded to Crashlytics.
                fetchListener.onError(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Every path, success or failure, ends here with Unit, so the coroutine itself never
        // completes with an error.
        return Unit.INSTANCE;
    }
}
