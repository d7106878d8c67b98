package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public ApplicationViewModelFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "appContext");
        this.appContext = application;
    }

    /**
     * Ignores the requested class and always returns an AppViewModel built with the application.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new AppViewModel(this.appContext);
    }
}
