package com.ixvonix.lib;

import android.app.Application;

/**
 * Takes the application but adds no fields of its own.
 */
public class ApplicationViewModel extends TagHolder {
    public ApplicationViewModel(Application application) {

    }
}
