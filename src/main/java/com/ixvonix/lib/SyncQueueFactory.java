/*
 * A Kotlin zero-argument function that creates a new IntLiveDataHolder on each call. AppStats
 * passes it to lazy, so one holder is made on first use.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncQueueFactory extends Lambda implements Function0 {
  public static final SyncQueueFactory INSTANCE = new SyncQueueFactory();

  @Override
  public Object invoke() {
    return new IntLiveDataHolder();
  }

  public SyncQueueFactory() {
    super(0);
  }
}
