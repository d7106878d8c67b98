/*
 * Handles a tap on a background in the chooser list. It stores the background's name under the key
 * prefJigsawBackground in the misc_prefs store, forwards the background to the layout's
 * ChooseBackgroundListener when one is set, and then asks the layout's adapter to rebind every
 * row.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.JigsawBackgroundAdapter;
import com.ixvonix.lib.JigsawBackground;
import com.ixvonix.lib.PrefsHelper;

/**
 * Saves the picked background and passes it on to the layout's listener.
 */
public final class BackgroundPickListener implements JigsawBackgroundAdapter.OnBackgroundPickListener {
    public final Context context;
    public final JigsawChooseBackgroundLayout layout;

    public BackgroundPickListener(Context context, JigsawChooseBackgroundLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onBackgroundPicked(JigsawBackground jigsawBackground) {
        String name = jigsawBackground.name();
        // Below API 26 the name is saved through PrefsHelper. From 26 up it is written with
        // apply(), which saves in the background without blocking this call.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString("misc_prefs", "prefJigsawBackground", name);
        } else {
            SharedPreferences preferences = PreferenceUtils.wrapPreferences(
                    context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
            preferences.edit().putString("prefJigsawBackground", name).apply();
        }
        JigsawChooseBackgroundLayout.ChooseBackgroundListener chooseBackgroundListener = layout.getChooseBackgroundListener();
        // The listener is optional: with none set, the choice is only saved and the list
        // refreshed.
        if (chooseBackgroundListener != null) {
            chooseBackgroundListener.onBackgroundChosen(jigsawBackground);
        }
        layout.adapter.notifyDataSetChanged();
    }
}
