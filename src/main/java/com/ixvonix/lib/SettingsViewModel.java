package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

public final class SettingsViewModel extends ApplicationViewModel {
    /**
     * Wraps SettingsDataInitializer, whose invoke() reads settings from the task-manager
     * singleton.
     */
    public final gi3 lazyValue = c23.S1(SettingsDataInitializer.INSTANCE);

    public SettingsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }

    public final void refreshSettings() {
        SettingsRefresher.refresh(PaintingTaskManager2.Companion.getInstance(), false, 1);
    }
}
