/*
 * RxJava Consumer that casts its argument to Throwable, prints the stack trace, and records it in
 * Firebase Crashlytics as a non-fatal exception. An Exception thrown while recording is printed
 * and swallowed.
 */
package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.PaintingApplication;
import io.reactivex.functions.Consumer;

public final class ErrorReporter implements Consumer<Object> {
  public static final ErrorReporter INSTANCE = new ErrorReporter();

  @SuppressWarnings("CheckResult")
  @Override
  public final void accept(final Object o) {
    Throwable e = (Throwable) o;
    PaintingApplication.Companion companion = PaintingApplication.companion;
    e.toString();
    e.printStackTrace();
    try {
      FirebaseCrashlytics.getInstance().recordException(e);
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

}
