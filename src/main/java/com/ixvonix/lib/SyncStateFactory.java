/*
 * A Kotlin zero-argument function that creates a new SyncStateHolder on each call. AppStats uses
 * it as the lazy initializer for the holder that setLastSyncState publishes to.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncStateFactory extends Lambda implements Function0 {
  public static final SyncStateFactory INSTANCE = new SyncStateFactory();

  @Override
  public Object invoke() {
    return new SyncStateHolder();
  }

  public SyncStateFactory() {
    super(0);
  }
}
