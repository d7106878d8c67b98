package com.ixvonix.lib;

import android.app.Application;

public final class AppViewModelFactory2 extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public AppViewModelFactory2(Application appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Every requested class gets an AppContextViewModel; a wrong type fails only where the
        // caller uses it.
        return (T) new AppContextViewModel(this.appContext);
    }
}
