/*
 * Read-only property delegate that hands back the value given at construction, for any owner and
 * property.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantDelegate implements ReadOnlyProperty {
  public final Object value;

  @Override
  public final Object getValue(Object thisRef, KProperty property) {
    Object obj = this.value;
    // Throws if the stored value, the owner or the property is null.
    Intrinsics.checkNotNullParameter(obj, "$value");
    Intrinsics.checkNotNullParameter(thisRef, "thisRef");
    Intrinsics.checkNotNullParameter(property, "property");
    return obj;
  }

  public ConstantDelegate(Object value) {
    this.value = value;
  }
}
