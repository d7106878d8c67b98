package com.ixvonix.lib;

import android.app.Application;

public final class PaintingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public PaintingViewModelFactory(Application appContext) {
        super();
        Intrinsics.e(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.e(modelClass, "modelClass");
        return (T) new PointsViewModel(appContext);
    }
}
