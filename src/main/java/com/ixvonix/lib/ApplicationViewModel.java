/*
 * ViewModel whose constructor accepts an Application but keeps nothing from it.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;

public class ApplicationViewModel extends ViewModel {
    public ApplicationViewModel(Application application) {

    }
}
