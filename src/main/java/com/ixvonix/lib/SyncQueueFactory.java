package com.ixvonix.lib;

/**
 * Creates the IntLiveDataHolder behind AppStats' lazy sync queue.
 */
public final class SyncQueueFactory extends Lambda implements ResultSupplier {
  public static final SyncQueueFactory INSTANCE = new SyncQueueFactory();

  @Override
  public Object invoke() {
    return new IntLiveDataHolder();
  }

  public SyncQueueFactory() {
    super(0);
  }
}
