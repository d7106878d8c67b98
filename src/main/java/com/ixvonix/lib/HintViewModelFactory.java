package com.ixvonix.lib;

import android.app.Application;

/**
 * Factory for the hint view model.
 */
public final class HintViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public HintViewModelFactory(Application appContext) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends TagHolder> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Always builds RewardHintViewModel whatever class is requested.
        return (T) new RewardHintViewModel(appContext);
    }
}
