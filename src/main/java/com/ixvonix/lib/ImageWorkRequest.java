/*
 * WorkManager request type built from a worker class; the constructor hands the builder's a, b and
 * c to dn.
 */
package com.ixvonix.lib;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class ImageWorkRequest extends dn {
  public ImageWorkRequest(Builder builder) {
    super(builder.a, builder.b, builder.c);
  }

  public static final class Builder extends dn.a<Builder, ImageWorkRequest> {
    public Builder(Class<? extends ListenableWorker> cls) {
      super(cls);
      // Outputs of prerequisite work are merged key by key, a later value overwriting an earlier
      // one.
      this.b.inputMergerClassName = OverwritingInputMerger.class.getName();
    }
  }
}
