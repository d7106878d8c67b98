/*
 * Supplies the constant 4 as a ValueProvider through one shared instance.
 */
package com.ixvonix.lib;

import java.util.List;

public final class DefaultRetryCountSupplier implements ValueProvider {
  @Override
  public Object get() {
    List<ItemCatalog.Item> items = ItemCatalog.items;
    return 4;
  }

  public static final class InstanceHolder {
    /**
     * The supplier keeps no state, so one instance serves every caller.
     */
    public static final DefaultRetryCountSupplier INSTANCE = new DefaultRetryCountSupplier();
  }
}
