/*
 * Opens the terms page through an ACTION_VIEW intent, leaving the choice of app to the system. If
 * no app can handle it, the tap ends in a short toast instead.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Opens the terms of service page (settings and promotion screens). With no browser a toast is
 * shown instead.
 */
public final class TermsOfServiceClickListener implements View.OnClickListener {
    /**
     * This activity both starts the intent and supplies the toast's context.
     */
    public final Activity activity;

    public TermsOfServiceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When no activity resolves the intent, startActivity throws ActivityNotFoundException.
        // Catching it keeps the tap from crashing the screen.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://app.example/jigsaw_puzzles_terms.html"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
        }
    }
}
