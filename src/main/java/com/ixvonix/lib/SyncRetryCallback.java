/*
 * Sign-in error callback holding a context and a data type. On error it records a sync failure for
 * that type through AppStats.recordSyncFailure, which counts the failure and sets the sync state
 * to FAILED.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class SyncRetryCallback implements AppStats.SyncErrorCallback {
  public final Context context;
  public final String type;

  public SyncRetryCallback(Context context, String type) {
    this.context = context;
    this.type = type;
  }

  @Override
  public void onError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    AppStats.recordSyncFailure(AppStats.INSTANCE, this.context, this.type);
  }
}
