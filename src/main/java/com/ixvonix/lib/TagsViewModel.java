package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.Set;

public final class TagsViewModel extends TagHolder {
    public final LiveData<Set<String>> tags2;

    public TagsViewModel() {
        Objects.requireNonNull(AppContainer.Companion);
        // Holds the same LiveData as AppContainer.pendingDeletions, not its own copy.
        this.tags2 = AppContainer.pendingDeletions.liveData;
    }
}
