/*
 * An immutable pair of an integer index and a value. Equality, hashing and toString all cover both
 * fields.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue<T> {
  public final int index;
  public final T value;

  public IndexedValue(int index, T value) {
    this.index = index;
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof IndexedValue) {
        IndexedValue indexedValue = (IndexedValue)other;
        // Both fields must match. Intrinsics.areEqual treats two null values as equal.
        if(this.index == indexedValue.index && Intrinsics.areEqual(this.value, indexedValue.value)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: index 2 with a null value hashes to 2 * 31 + 0 = 62.
    int result = this.index * 31;
    T value = this.value;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Example output: "IndexedValue(index=2, value=null)".
    return StringBuilderUtils.create("IndexedValue(index=").append(this.index).append(", value=").append(this.value).append(")").toString();
  }
}
