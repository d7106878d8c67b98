/*
 * Reacts to a tap on a highlight-pattern option in the settings window. When the tapped view is a
 * SettingsHighlightAreaItem, it marks that item selected in the fragment's selector, reads the
 * item's pattern int and saves it under prefHighlightAreaPattern in the misc_prefs store. Whatever
 * view was tapped, it then flags the fragment's settings as changed and logs a click event.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.view.SettingsHighlightAreaItem;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightPatternClickListener2 implements View.OnClickListener {
    public final SetWindowFragment owner;
    public final FragmentActivity parentActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetWindowFragment fragment = this.owner;
        Context context = this.parentActivity;
        SetWindowFragment.Companion companion = SetWindowFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$parentActivity");
        SettingsHighlightAreaItem settingsHighlightAreaItem = null;
        if (view instanceof SettingsHighlightAreaItem) {
            settingsHighlightAreaItem = (SettingsHighlightAreaItem) view;
        }
        if (settingsHighlightAreaItem != null) {
            fragment.highlightSelector.select((SettingsHighlightAreaItem) view);
            int highlightPattern = settingsHighlightAreaItem.getHighlightPattern();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("prefHighlightAreaPattern", "key");
            // Below API 26 the write goes through PrefsHelper. From API 26 on, the application
            // context's preferences (mode 0 is Context.MODE_PRIVATE) are wrapped by
            // PreferenceUtils and written with apply, which persists without blocking the click.
            if (Build.VERSION.SDK_INT < 26) {
                PrefsHelper.putInt(PrefsHelper.getPreferences("misc_prefs"), "prefHighlightAreaPattern", highlightPattern);
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                SharedPreferences preferences = PreferenceUtils.wrap(sharedPreferences);
                preferences.edit().putInt("prefHighlightAreaPattern", highlightPattern).apply();
            }
        }
        // Set even when the view is not a SettingsHighlightAreaItem, so every click here counts as
        // a settings change.
        fragment.settingsChanged = true;
        StringUtils2.logEvent("btn_text", "highlight", EventTracker.COMPANION, "PaintingTaskActivity_SetWindow_onClick");
    }

    public HighlightPatternClickListener2(SetWindowFragment owner, FragmentActivity parentActivity) {
        this.owner = owner;
        this.parentActivity = parentActivity;
    }
}
