package com.ixvonix.lib;

import android.app.Application;

/**
 * Builds a TaskViewModel for one fixed id.
 */
public final class TaskViewModelFactory extends ModelProvider.Factory {
    public final Application appContext;
    public final String modelId;

    public TaskViewModelFactory(Application application, String str) {
        KotlinIntrinsics.checkNotNullParameter(application, "appContext");
        KotlinIntrinsics.checkNotNullParameter(str, "id");
        this.appContext = application;
        this.modelId = str;
    }

    @Override
    public <T extends TagHolder> T create(Class<T> cls) {
        KotlinIntrinsics.checkNotNullParameter(cls, "modelClass");
        // modelClass is only null-checked, so every requested class gets a TaskViewModel.
        return (T) new TaskViewModel(this.appContext, this.modelId);
    }
}
