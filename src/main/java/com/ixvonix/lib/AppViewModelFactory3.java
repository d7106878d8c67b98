/*
 * A factory whose a() builds an ApplicationViewModel from the stored Application for any requested
 * class and casts it unchecked to the requested TagHolder type.
 */
package com.ixvonix.lib;

import android.app.Application;

public final class AppViewModelFactory3 extends ViewModelProvider.d {
   public final Application appContext;

   public AppViewModelFactory3(Application appContext) {
      super();
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      this.appContext = appContext;
   }

   @Override
   public <T extends TagHolder> T a(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      T model = (T) new ApplicationViewModel(this.appContext);
      return model;
   }
}
