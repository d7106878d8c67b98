/*
 * Handles clicks inside a highlight-area settings dialog. When the clicked view is a
 * SettingsHighlightAreaItem, it becomes the dialog's selection and its highlight pattern is saved
 * under "prefHighlightAreaPattern". Below API level 26 the value goes through MiscPrefs; otherwise
 * it goes to a wrapped "misc_prefs" SharedPreferences. The dialog's changed flag is set on every
 * click.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.norsalix.art.view.SettingsHighlightAreaItem;

public final class HighlightPatternClickListener implements View.OnClickListener {
    public final HighlightAreaSettingsDialog owner;
    public final Context context;

    @Override
    public final void onClick(View view) {
        HighlightAreaSettingsDialog owner = this.owner;
        Context context = this.context;
        int flagZero = HighlightAreaSettingsDialog.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");

        // A null or non-item view fails instanceof, so item stays null and nothing is selected or
        // stored.
        boolean isHighlightItem = view instanceof SettingsHighlightAreaItem;
        SettingsHighlightAreaItem item = null;
        if (isHighlightItem) {
            item = (SettingsHighlightAreaItem) view;
        }

        if (item != null) {
            View item2 = view;
            owner.selection.select((SettingsHighlightAreaItem) item2);
            int highlightPattern = item.getHighlightPattern();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("prefHighlightAreaPattern", "key");

            // Both branches store the same int under the same key; only the storage path differs
            // by API level.
            if (Build.VERSION.SDK_INT < 26) {
                MiscPrefs.instance.putInt2(context, "prefHighlightAreaPattern", highlightPattern);
            } else {
                // Mode 0 is Context.MODE_PRIVATE. Using the application context keeps the
                // preferences from holding the dialog's context.
                SharedPreferences sp2 = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                sp2 = PreferenceUtils.wrapPreferences(sp2);
                Intrinsics.checkNotNullExpressionValue(sp2, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                // apply() updates the in-memory value at once and writes to disk asynchronously,
                // so a read right after sees the new pattern.
                sp2.edit().putInt("prefHighlightAreaPattern", highlightPattern).apply();
            }
        }
        // This runs even when the clicked view was not a highlight item, so the dialog is marked
        // changed without a new pattern.
        owner.changed = true;
    }

    public HighlightPatternClickListener(HighlightAreaSettingsDialog highlightAreaSettingsDialog, Context context) {
        this.owner = highlightAreaSettingsDialog;
        this.context = context;
    }

}
