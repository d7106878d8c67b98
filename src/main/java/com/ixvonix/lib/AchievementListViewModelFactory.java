package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hands out the app's one AchievementListViewModel (ControllerHolder's), so a reload through
 * ControllerHolder reaches every screen that shows the achievements.
 */
public final class AchievementListViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public AchievementListViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) ControllerHolder.lazyController.getValue();
    }
}
