/*
 * Factory that ignores the requested class and returns a RewardHintViewModel built on the stored
 * application. It is correct only where that view model is asked for, because the unchecked cast
 * lets any other requested type fail later at the caller.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class HintViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public HintViewModelFactory(Application appContext) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new RewardHintViewModel(appContext);
    }
}
