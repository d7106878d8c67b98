package com.norsalix.art.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.Continuation3;
import com.ixvonix.lib.DebugMetadata;
import com.ixvonix.lib.HintShownTracker;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.TwoArgFunction;
import com.ixvonix.lib.UnitValue;
import com.ixvonix.lib.c23;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1$3", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheResultToast extends SuspendLambda implements TwoArgFunction  {
    public final SettingsActivity settingsActivity;
    public final HintShownTracker sizeTracker;

    // Builds a fresh instance with the given continuation and runs it at once, returning Unit.
    @Override
    public Object invoke2(Object scope, Object continuation) {
        Continuation3 completion = (Continuation3) continuation;
        ClearCacheResultToast task = new ClearCacheResultToast(this.settingsActivity, this.sizeTracker, completion);
        UnitValue unit = UnitValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c23.S2(result);
        ToastHelper.Companion toastHelper = ToastHelper.Companion;
        AppCompatActivity activity = this.settingsActivity;
        String s = activity.getResources().getString(R.string.settings_clear_cache_message, this.sizeTracker.value);
        Intrinsics.d(s, "resources.getString(R.string.settings_clear_cache_message, clearSize)");
        toastHelper.makeToast(activity, s, 0).show();
        return UnitValue.INSTANCE;
    }

    // Holds the activity and the same tracker the delete task filled, so the toast reports that
    // run's total.
    public ClearCacheResultToast(SettingsActivity settingsActivity, HintShownTracker sizeTracker, Continuation3<? super ClearCacheResultToast> completion) {
        super(2, (Continuation3) completion);
        this.settingsActivity = settingsActivity;
        this.sizeTracker = sizeTracker;
    }

    @Override
    public final Continuation3<UnitValue> create(Object value, Continuation3<?> completion) {
        return (Continuation3<UnitValue>) (Continuation3) new ClearCacheResultToast(this.settingsActivity, this.sizeTracker, (Continuation3) completion);
    }
}
