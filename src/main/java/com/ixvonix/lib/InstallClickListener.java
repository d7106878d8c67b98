package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norsalix.art.activity.ModuleThemeActivity;

/**
 * Install button of the app promotion dialog (a module of type 8): opens the app's store page and
 * closes the dialog. The Explorer's form also names the
 * picture (taskId) the dialog was opened from.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final ModuleListFragment fragment;
    public final ModuleThemeActivity themeActivity;
    public final Activity activity;
    public final String gpUrl;
    public final String taskId;

    public InstallClickListener(ModuleListFragment fragment, Activity activity, String gpUrl, String taskId) {
        this.fragment = fragment;
        this.themeActivity = null;
        this.activity = activity;
        this.gpUrl = gpUrl;
        this.taskId = taskId;
    }

    public InstallClickListener(ModuleThemeActivity activity, String gpUrl) {
        this.fragment = null;
        this.themeActivity = activity;
        this.activity = activity;
        this.gpUrl = gpUrl;
        this.taskId = null;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gpUrl)));
        } catch (ActivityNotFoundException e) {
            // no store or browser on this device: the dialog just closes
        }
        Dialog dialog = fragment != null ? fragment.dialog : themeActivity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (fragment != null) {
            fragment.dialog = null;
        } else {
            themeActivity.dialog = null;
        }
    }
}
