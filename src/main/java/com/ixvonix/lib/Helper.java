/*
 * Holds nothing but one eagerly created shared instance.
 */
package com.ixvonix.lib;

public final class Helper {

  public static final Helper INSTANCE = new Helper();
}
