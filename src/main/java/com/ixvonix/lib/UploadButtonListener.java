/*
 * Handles the upload button in the list adapter. A logged-in user gets the upload dialog right
 * away. Otherwise the fragment stores "click_upload_button" in pendingAction, a tip toast shows,
 * and sign-in starts with request code 114; on success, UgcFragment.onActivityResult uses that
 * result to show the same dialog. The click event is logged in both cases.
 */
package com.ixvonix.lib;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

final class UploadButtonListener implements UgcListAdapter.UploadClickListener {

    private final FragmentActivity activity;
    private final UgcFragment fragment;

    UploadButtonListener(
            FragmentActivity activity,
            UgcFragment fragment
    ) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onUploadClick(
    ) {
        AccountAuth authenticator = AccountAuth.INSTANCE;
        if (authenticator.isLoggedIn(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "parentActivity.supportFragmentManager");
            StorageFragment.createDialog().show(fm, "upload_dialog");
        } else {
            fragment.pendingAction = "click_upload_button";
            ToastHelper.instance.makeText(activity,
                    R.string.ugc_upload_log_in_tips,
                    Toast.LENGTH_SHORT
            ).show();
            authenticator.startSignIn(fragment, activity, 114);
        }
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "UGC_UploadButton_onClick", null, 2);
    }
}
