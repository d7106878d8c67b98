/*
 * Creates an instance of T for the requested reflective Type.
 */
package com.ixvonix.lib;

import java.lang.reflect.Type;

public interface TypeCreator<T> {
  T createInstance(Type type);
}
