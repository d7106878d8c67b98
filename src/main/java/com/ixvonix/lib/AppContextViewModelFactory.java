/*
 * A ViewModel factory that ignores which class is requested and always builds a DiamondViewModel
 * around the Application passed to its constructor, then casts the result unchecked to the
 * requested type.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final Application appContext;

   public AppContextViewModelFactory(Application appContext) {
      super();
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      this.appContext = appContext;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return (T) new DiamondViewModel(this.appContext);
   }
}
