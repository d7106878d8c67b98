/*
 * On a sign-in error, records a sync failure for the given data type, using the held activity as
 * context.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivitySyncRetryCallback implements AppStats.SyncErrorCallback {
  public final AppCompatActivity activity;
  public final String type;

  public ActivitySyncRetryCallback(AppCompatActivity activity, String type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // This counts the failure for this type and sets the last sync state to FAILED.
    AppStats.recordSyncFailure(AppStats.INSTANCE, this.activity, this.type);
  }
}
