package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Publishes the last sync state that AppStats.setLastSyncState saves; built lazily by SyncStateFactory.
 */
public final class SyncStateHolder {
    public final MutableLiveData<SyncState> syncState = new MutableLiveData<>();
}
