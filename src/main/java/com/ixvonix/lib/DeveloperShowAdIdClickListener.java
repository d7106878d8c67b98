/*
 * Shows the ad units listed for the "ad_location_unlock" location in a long toast.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: shows the ad units configured for unlocking pictures.
 */
public final class DeveloperShowAdIdClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperShowAdIdClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns the result into text; a null result shows as "null" rather than
        // failing.
        String text = String.valueOf(AdLocations.INSTANCE.getAdsForLocation("ad_location_unlock"));
        ToastHelper.INSTANCE.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
