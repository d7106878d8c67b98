package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    
    public AppViewModelFactory(final Application application) {
        Intrinsics.checkNotNullParameter(application, "appContext");
        this.application = application;
    }
    
    @Override
    public <T extends ViewModel> T create(final Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "modelClass");
        // Builds a BannerListViewModel whatever modelClass is passed, so only that class should be
        // requested from this factory.
        return (T)new BannerListViewModel(this.application);
    }
}
