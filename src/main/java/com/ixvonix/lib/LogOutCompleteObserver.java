/*
 * Finishes a logout once the online-status check ends. On completion and on error alike, it calls
 * AppStats.loginAndSync with the context, the listener and the two flags the check filled in. The
 * flags are shared SerializableBoolean objects and are read only at that point, so they hold
 * whatever the loader wrote by then.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class LogOutCompleteObserver implements CompletableObserver {
  public final Context context;
  public final AccountAuth.SimpleCallback logOutDialogListener;
  public final SerializableBoolean hasDiamondsOnline;
  public final SerializableBoolean hasHintsOnline;

  public LogOutCompleteObserver(Context context, AccountAuth.SimpleCallback logOutDialogListener, SerializableBoolean hasHintsOnline, SerializableBoolean hasDiamondsOnline) {
    this.context = context;
    this.logOutDialogListener = logOutDialogListener;
    this.hasHintsOnline = hasHintsOnline;
    this.hasDiamondsOnline = hasDiamondsOnline;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "d");
  }

  @Override
  public void onComplete() {
    // This runs on the main scheduler, as set up by AppStats.logOut.
    AppStats.loginAndSync(AppStats.INSTANCE, this.context, this.logOutDialogListener, this.hasHintsOnline.value, this.hasDiamondsOnline.value);
  }

  @Override
  public void onError(Throwable e) {
    Intrinsics.checkNotNullParameter(e, "e");
    // An error still goes on with logout, using whatever flag values were set before the failure.
    AppStats.loginAndSync(AppStats.INSTANCE, this.context, this.logOutDialogListener, this.hasHintsOnline.value, this.hasDiamondsOnline.value);
  }
}
