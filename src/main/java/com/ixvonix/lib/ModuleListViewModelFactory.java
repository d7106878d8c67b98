/*
 * Hands the Explorer's ViewModelProvider a TaskViewModel built with the stored Application.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the Explorer's TaskViewModel (module list) for the application. */
public final class ModuleListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;

    public ModuleListViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever class is requested, the result is a new TaskViewModel cast to that type.
        return (T) new TaskViewModel(application);
    }
}
