package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Error path of the sign-in and sync started after login; it tells the user and marks the last
 * sync state FAILED.
 */
final class SyncErrorCallback implements AppStats.SyncErrorCallback {
    private final UgcFragment fragment;
    private final FragmentActivity activity;

    SyncErrorCallback(
            UgcFragment fragment,
            FragmentActivity activity
    ) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String e = UgcFragment.TAG;
        Intrinsics.stringPlus("check device info failed: ", error.getMessage());
        ToastHelper.instance.makeText(activity,
                fragment.getString(R.string.log_in_failed),
                Toast.LENGTH_LONG
        ).show();
        // Replaces the SYNCING state set before signIn, so a failed sync does not stay shown as in
        // progress.
        AppStats.INSTANCE.setLastSyncState(activity, "FAILED");
    }
}
