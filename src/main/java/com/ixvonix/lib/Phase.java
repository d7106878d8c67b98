/*
 * Holds a non-null name; toString builds its text from Phase(', the name and ').
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class Phase {
  public final String name;

  public Phase(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
  }

  @Override
  public String toString() {
    return StringUtils2.appendAll(StringUtils2.newBuilder("Phase('"), this.name, "')");
  }
}
