package com.ixvonix.lib;

import android.view.View;
import android.widget.AdapterView;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: the chosen test channel becomes the install channel the app reads
 * ("pref_install_channel" in misc_prefs).
 */
public final class DeveloperChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DeveloperActivity activity;

    public DeveloperChannelSelectedListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String channel = String.valueOf(parent.getItemAtPosition(position));
        activity.getApplicationContext().getSharedPreferences("misc_prefs", 0).edit()
                .putString("pref_install_channel", channel).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The stored channel stays as it was.
    }
}
