package com.ixvonix.lib;

import android.app.Application;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppViewModel extends ApplicationViewModel {
    public final Lazy dataSource;
    public AppViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        // The banner data source is resolved on first access, not when the view model is built.
        this.dataSource = LazyKt.lazy(SharedRepositoryInitializer.INSTANCE);
    }
}
