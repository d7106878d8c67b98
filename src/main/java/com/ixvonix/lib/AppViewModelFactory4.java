/*
 * A ViewModel factory that ignores the requested class and always builds an AppViewModel4 around
 * the stored Application, then casts it to the caller's type T.
 */
package com.ixvonix.lib;

import android.app.Application;

public final class AppViewModelFactory4 extends ViewModelProvider.NewInstanceFactory {

    public final Application appContext;

    public AppViewModelFactory4(
            Application appContext
    ) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        AppViewModel4 calc = new AppViewModel4(appContext);

        return (T) calc;
    }
}
