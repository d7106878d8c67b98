/*
 * Holds one eagerly created Component with no state, exposed as INSTANCE.
 */
package com.ixvonix.lib;

/**
 * Shared stateless instance.
 */
public final class SharedInstance implements Component {

  public static final SharedInstance INSTANCE = new SharedInstance();
}
