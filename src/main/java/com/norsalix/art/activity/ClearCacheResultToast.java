/*
 * Shows, on the main thread, a toast reporting how much cache was cleared, by formatting the
 * kilobyte count in the shared IntRef into the settings_clear_cache_message string. It runs as a
 * coroutine body that is launched only after the clearing work has finished adding to that
 * counter, so the value it reads is the final total.
 */
package com.norsalix.art.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.ixvonix.lib.ToastHelper;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1$3", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheResultToast extends SuspendLambda implements Function2<Object, Object, Object>  {
    public final SettingsActivity settingsActivity;
    // Shared with the clearing task, which fills element with the cleared kilobytes; this class
    // only reads it.
    public final IntRef sizeTracker;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Builds a fresh instance bound to the given completion and runs its body at once with
        // Unit. The scope argument is ignored.
        ClearCacheResultToast task = new ClearCacheResultToast(this.settingsActivity, this.sizeTracker, completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, so no toast is shown in that case.
        ResultKt.throwOnFailure(result);
        ToastHelper.Companion toastHelper = ToastHelper.Companion;
        AppCompatActivity activity = this.settingsActivity;
        String s = activity.getResources().getString(R.string.settings_clear_cache_message, this.sizeTracker.element);
        Intrinsics.checkNotNullExpressionValue(s, "resources.getString(R.string.settings_clear_cache_message, clearSize)");
        toastHelper.makeToast(activity, s, 0).show();
        return Unit.INSTANCE;
    }

    public ClearCacheResultToast(SettingsActivity settingsActivity, IntRef sizeTracker, Continuation<? super ClearCacheResultToast> completion) {
        // Arity 2 matches the Function2 interface. Completion may be null, as it is when
        // ClearCacheTask launches this.
        super(2, (Continuation) completion);
        this.settingsActivity = settingsActivity;
        this.sizeTracker = sizeTracker;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Called by the coroutine machinery to get a new instance for each start. It copies the
        // captured activity and counter and ignores value.
        return (Continuation<Unit>) (Continuation) new ClearCacheResultToast(this.settingsActivity, this.sizeTracker, (Continuation) completion);
    }
}
