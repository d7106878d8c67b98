/*
 * Declares an AutoValue value type whose only property is a list of fetch results.
 */
package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ElementHolder {

  public abstract List<FetchResult> getResults();

}
