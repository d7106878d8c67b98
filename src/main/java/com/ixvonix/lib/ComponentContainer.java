package com.ixvonix.lib;

import java.util.Set;

/**
 * Gives access to registered dependencies.
 */
public interface ComponentContainer {

  /**
   * Returns an instance of the given type.
   */
  <T> T getInstance(Class<T> anInterface);

  /**
   * Returns a provider for an instance of the given type.
   */
  <T> ValueProvider<T> getProvider(Class<T> anInterface);

  /**
   * Returns a provider for the set of instances of the given type.
   */
  <T> ValueProvider<Set<T>> getSetProvider(Class<T> anInterface);

  /**
   * Returns the set of instances of the given type.
   */
  <T> Set<T> getSetInstances(Class<T> anInterface);
}
