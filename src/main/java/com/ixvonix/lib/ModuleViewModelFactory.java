package com.ixvonix.lib;

import android.app.Application;

public final class ModuleViewModelFactory extends ViewModelProvider.d {
    public final Application appContext;
    public final String moduleKey;

    public ModuleViewModelFactory(Application appContext, String moduleKey) {
        Intrinsics.e(appContext, "appContext");
        Intrinsics.e(moduleKey, "moduleKey");
        this.appContext = appContext;
        this.moduleKey = moduleKey;
    }

    @Override
    public <T extends TagHolder> T create(Class<T> modelClass) {
        Intrinsics.e(modelClass, "modelClass");
        return (T) new ModuleViewModel(this.appContext, this.moduleKey);
    }
}
