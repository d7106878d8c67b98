/*
 * Provides one shared Runnable that does nothing when run, for use wherever a non-null Runnable is
 * required.
 */
package com.ixvonix.lib;

public final class Runnables {
   public static final Runnable INSTANCE = new EmptyRunnable();

   public static final class EmptyRunnable implements Runnable {
      public void run() {
      }

      public String toString() {
         return "EmptyRunnable";
      }
   }
}
