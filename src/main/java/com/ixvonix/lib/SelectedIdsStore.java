/*
 * Keeps selected ids in insertion order and republishes the set through LiveData each time it
 * actually changes.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedIdsStore {
  public final Set<String> ids = new LinkedHashSet<>();
  public final MutableLiveData<Set<String>> idsLiveData = new MutableLiveData<>();

  public final void add(final String str) {
    Intrinsics.checkNotNullParameter(str, "id");
    // Observers are notified only when add or remove changed the set, so a duplicate add or a
    // missing remove stays silent. setValue must run on the main thread, and it publishes the same
    // set instance each time.
    if (ids.add(str)) {
      idsLiveData.setValue(ids);
    }
  }

  public final boolean contains(final String str) {
    Intrinsics.checkNotNullParameter(str, "id");
    return ids.contains(str);
  }

  public final void remove(final String str) {
    Intrinsics.checkNotNullParameter(str, "id");
    if (ids.remove(str)) {
      idsLiveData.setValue(ids);
    }
  }
}
