package com.ixvonix.lib;

import android.app.Application;

public final class AppContextViewModelFactory extends ViewModelProvider.d {
   public final Application appContext;

   public AppContextViewModelFactory(Application appContext) {
      super();
      Intrinsics.e(appContext, "appContext");
      this.appContext = appContext;
   }

   @Override
   public <T extends TagHolder> T a(Class<T> modelClass) {
      Intrinsics.e(modelClass, "modelClass");
      // Ignores modelClass: every request gets a new DiamondViewModel, so asking for another type
      // fails where the result is used.
      return (T) new DiamondViewModel(this.appContext);
   }
}
