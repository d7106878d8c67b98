/*
 * ViewModel factory that builds a ModuleViewModel from the application and a module key, both
 * checked for null at construction.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;
    public final String moduleKey;

    public ModuleViewModelFactory(Application appContext, String moduleKey) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        this.appContext = appContext;
        this.moduleKey = moduleKey;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is only null-checked and not consulted, so a ModuleViewModel is
        // created whatever type is asked for.
        return (T) new ModuleViewModel(this.appContext, this.moduleKey);
    }
}
