package com.ixvonix.lib;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hears a saved-games sync that failed (SavedGamesTask) and marks the last sync "FAILED".
 */
public final class SavedGamesCallback implements AppStats.SyncFailureCallback {
    public final Context appContext;

    public SavedGamesCallback(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppStats.INSTANCE.setLastSyncState(this.appContext, "FAILED");
    }
}
