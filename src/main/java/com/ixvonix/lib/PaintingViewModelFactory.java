/*
 * ViewModel factory that ignores the requested class and always builds a PointsViewModel from the
 * stored Application. The cast is unchecked, so a request for any other ViewModel type fails later
 * with ClassCastException where the result is used.
 */
package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class PaintingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;

    public PaintingViewModelFactory(Application appContext) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new PointsViewModel(appContext);
    }
}
