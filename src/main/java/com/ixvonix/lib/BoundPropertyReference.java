/*
 * A property reference bound to a receiver. Reading it goes through the accessor of the reflected
 * property, and it fails with a Kotlin reflection error when reflected() gives back this same
 * object.
 */
package com.ixvonix.lib;

import java.util.Objects;
import kotlin.jvm.KotlinReflectionNotSupportedError;

public abstract class BoundPropertyReference extends KPropertyBase implements Property2 {

  public BoundPropertyReference(Object receiver, Class owner, String name, String sig, int flags) {
    super(receiver, owner, name, sig, flags);
  }

  @Override
  public Property2.Accessor accessor() {
    Invocable r = reflected();
    // When reflected() returns this, casting and calling accessor() below would recurse into this
    // same method without end, so an error is thrown instead.
    if (r == this) {
      throw new KotlinReflectionNotSupportedError();
    }
    return ((Property2) r).accessor();
  }

  @Override
  public Object invoke(Object arg) {
    return accessor().get(arg);
  }

  @Override
  public Invocable asFieldReference() {
    Objects.requireNonNull(ReflectionHelper.REFLECTION_FACTORY);
    return this;
  }
}
