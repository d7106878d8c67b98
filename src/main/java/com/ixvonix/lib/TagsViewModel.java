/*
 * Exposes AppContainer's pendingDeletions id set as LiveData; the field refers to that same
 * object, so observers see its updates.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;
import java.util.Set;

public final class TagsViewModel extends ViewModel {
    public final LiveData<Set<String>> tags2;

    public TagsViewModel() {
        Objects.requireNonNull(AppContainer.Statics);
        this.tags2 = AppContainer.pendingDeletions.idsLiveData;
    }
}
