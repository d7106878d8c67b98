package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class UserNumViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public UserNumViewModelFactory(Application appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Every requested class gets a UserNumViewModel; a wrong type fails only where the
        // caller uses it.
        return (T) new UserNumViewModel(this.appContext);
    }
}
