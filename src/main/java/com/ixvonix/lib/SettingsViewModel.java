package com.ixvonix.lib;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

public final class SettingsViewModel extends ApplicationViewModel {
    /**
     * Wraps SettingsDataInitializer, whose invoke() reads the daily list from the task manager
     * (AppContainer, whose daily list resource DailyListViewModel reads too).
     */
    public final Lazy lazyValue = LazyKt.lazy(SettingsDataInitializer.INSTANCE);

    public SettingsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }

    public final void refreshSettings() {
        AppContainer.Statics.getDailyListResource().refresh();
    }
}
