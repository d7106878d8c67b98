/*
 * A Gson ObjectConstructor that builds each object by calling one stored no-argument constructor
 * reflectively, turning reflection failures into unchecked errors.
 */
package com.ixvonix.lib;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.google.gson.internal.ObjectConstructor;

public class ConstructorInstanceCreator implements ObjectConstructor {
  public final Constructor constructor;

  /**
   * The factory argument is not stored.
   */
  public ConstructorInstanceCreator(ObjectConstructorFactory factory, Constructor constructor) {
    this.constructor = constructor;
  }

  @Override
  public Object construct() {
    try {
      // A null varargs array means the constructor is called with no arguments.
      return this.constructor.newInstance(null);
    }
    catch(InstantiationException e) {
      throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e);
    }
    catch(InvocationTargetException e) {
      // The exception thrown inside the constructor body is unwrapped, so it becomes the cause of
      // the RuntimeException.
      Throwable cause = e.getTargetException();
      throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", cause);
    }
    catch(IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
}
