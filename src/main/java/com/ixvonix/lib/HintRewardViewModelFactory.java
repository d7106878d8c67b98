package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for HintRewardViewModel, the hint view model of the painting screen and the stores.
 */
public final class HintRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public HintRewardViewModelFactory(Application appContext) {
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new HintRewardViewModel(appContext));
    }
}
