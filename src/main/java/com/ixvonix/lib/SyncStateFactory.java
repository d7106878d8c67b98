package com.ixvonix.lib;

/**
 * Creates the SyncStateHolder behind AppStats' lazy sync state.
 */
public final class SyncStateFactory extends Lambda implements ResultSupplier {
  public static final SyncStateFactory INSTANCE = new SyncStateFactory();

  @Override
  public Object invoke() {
    return new SyncStateHolder();
  }

  public SyncStateFactory() {
    super(0);
  }
}
