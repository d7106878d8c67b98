package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds UserNumViewModel for the application. */
public final class UserNumViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;

    public UserNumViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UserNumViewModel(application);
    }
}
