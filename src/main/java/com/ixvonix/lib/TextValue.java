/*
 * Wraps one string as an ActivityHelper value.
 */
package com.ixvonix.lib;

public final class TextValue implements ActivityHelper.Value {
  public final String value;

  public TextValue(String value) {
    this.value = value;
  }
}
