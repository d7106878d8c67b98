/*
 * Click handler bound to a DeveloperActivity. Each click opens FirebaseVerificationActivity, using
 * the activity both to launch it and as the Intent's context.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.FirebaseVerificationActivity;

public final class DeveloperVerifyClickListener implements View.OnClickListener {
    public final DeveloperActivity owner;

    public DeveloperVerifyClickListener(DeveloperActivity developerActivity) {
        this.owner = developerActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.owner;
        activity.startActivity(new Intent(activity, FirebaseVerificationActivity.class));
    }
}
