package com.ixvonix.lib;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserNumViewModel extends ApplicationViewModel {
    /**
     * State is read from the shared UserNumTracker (LazyHolder) on first access, not when the model is built.
     */
    public final Lazy userNum = LazyKt.lazy(LazyStateInitializer.instance);

    public UserNumViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }
}
