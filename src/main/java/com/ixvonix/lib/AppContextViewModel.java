package com.ixvonix.lib;

import android.app.Application;

public final class AppContextViewModel extends ApplicationViewModel {
    /**
     * State is read from the AppRepository singleton on first access, not when the model is built.
     */
    public final Lazy lazyState = KotlinRuntime.lazy(LazyStateInitializer.instance);

    public AppContextViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }
}
