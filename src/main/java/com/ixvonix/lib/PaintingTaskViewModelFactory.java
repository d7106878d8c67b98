package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a PaintingTaskViewModel for one fixed id.
 */
public final class PaintingTaskViewModelFactory implements ViewModelProvider.Factory {
    public final Application appContext;
    public final String modelId;

    public PaintingTaskViewModelFactory(Application application, String str) {
        Intrinsics.checkNotNullParameter(application, "appContext");
        Intrinsics.checkNotNullParameter(str, "id");
        this.appContext = application;
        this.modelId = str;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // modelClass is only null-checked, so every requested class gets a PaintingTaskViewModel.
        return (T) new PaintingTaskViewModel(this.appContext, this.modelId);
    }
}
