/*
 * Eagerly created shared instance of an empty class, reachable through INSTANCE.
 */
package com.ixvonix.lib;

public final class DefaultInstanceHolder {
  public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
