/*
 * Adds 100 diamonds through a new DiamondViewModel on the application and confirms with a short
 * toast.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: grants 100 diamonds.
 */
public final class DeveloperGetDiamondClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperGetDiamondClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view model is built directly on each click, not obtained through a
        // ViewModelProvider.
        new DiamondViewModel(activity.getApplication()).addDiamonds(100);
        ToastHelper.INSTANCE.makeText(activity, "+100 diamonds", Toast.LENGTH_SHORT).show();
    }
}
