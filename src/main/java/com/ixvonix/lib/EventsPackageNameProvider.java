/*
 * Supplies a fixed package-name string, with InstanceHolder holding one shared instance that is
 * created when the holder class is first used.
 */
package com.ixvonix.lib;

public final class EventsPackageNameProvider implements Supplier {
   public Object get() {
      return "com.google.android.datatransport.events";
   }

   public static final class InstanceHolder {
      public static final EventsPackageNameProvider INSTANCE = new EventsPackageNameProvider();
   }
}
