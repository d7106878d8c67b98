package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Makes a screen's UnlockTaskViewModel with the application it reaches the database through.
 */
public final class UnlockTaskViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public UnlockTaskViewModelFactory(Application application) {
        super(application);
    }
}
