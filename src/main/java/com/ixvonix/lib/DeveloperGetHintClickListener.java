/*
 * Adds 10 hints through a new RewardHintViewModel on the application and confirms with a short
 * toast.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: grants 10 hints.
 */
public final class DeveloperGetHintClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperGetHintClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Like the diamond grant, the view model is built directly on each click rather than
        // obtained from a provider.
        new RewardHintViewModel(activity.getApplication()).addHints(10);
        ToastHelper.INSTANCE.makeText(activity, "+10 hints", Toast.LENGTH_SHORT).show();
    }
}
