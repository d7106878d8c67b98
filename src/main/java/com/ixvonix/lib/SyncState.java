package com.ixvonix.lib;

/**
 * A sync state ("SYNCING", "SYNCED", "FAILED") with the "yyyy-MM-dd HH:mm" text of the last sync.
 */
public final class SyncState {
    public final String state;
    public final String timeString;

    public SyncState(String state, String timeString) {
        this.state = state;
        this.timeString = timeString;
    }
}
