/*
 * acquire hands out an instance; release returns one and reports the outcome as a boolean.
 */
package com.ixvonix.lib;

public interface ObjectPool<T> {
  T acquire();

  boolean release(T instance);
}
