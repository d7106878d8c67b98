/*
 * Lets ViewModelProvider build BannerListViewModel, which needs an Application that the default
 * no-argument factory cannot supply. The application is taken at construction and handed to each
 * view model created.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class BannerListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public BannerListViewModelFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "appContext");
        this.appContext = application;
    }

    /**
     * Ignores the requested class and always returns a BannerListViewModel built with the application.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Each call builds a new view model, and the provider keeps it for its owner.
        return (T) new BannerListViewModel(this.appContext);
    }
}
