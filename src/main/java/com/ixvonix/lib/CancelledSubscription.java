/*
 * Stateless singleton Subscription whose request and cancel do nothing, plus a count check that
 * sends a non-positive request count to RxJavaPlugins.onError and returns false rather than
 * throwing.
 */
package com.ixvonix.lib;

import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;

public enum CancelledSubscription implements Subscription {
  CANCELLED;

  @Override
  public void request(long n) {

  }

  @Override
  public void cancel() {

  }

  public static boolean validateRequestCount(long n) {
    if (n <= 0L) {
      RxJavaPlugins.onError(new IllegalArgumentException(StringUtils2.concat("n > 0 required but it was ", n)));
      return false;
    }
    return true;
  }
}
