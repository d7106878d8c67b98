/*
 * Supplies a new SystemTimeProvider on every get call, while InstanceHolder keeps one shared
 * supplier.
 */
package com.ixvonix.lib;

public final class NewInstanceProvider implements Supplier {
   public Object get() {
      return new SystemTimeProvider();
   }

   public static final class InstanceHolder {
      public static final NewInstanceProvider INSTANCE = new NewInstanceProvider();
   }
}
