/*
 * Click handler that dismisses the dialog held by a ModuleThemeActivity and clears the activity's
 * reference to it.
 */
package com.ixvonix.lib;

import android.app.Dialog;
import android.view.View;

import com.norsalix.art.activity.ModuleThemeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ModuleThemeActivity owner;

    public DismissDialogClickListener(ModuleThemeActivity moduleThemeActivity) {
        this.owner = moduleThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        ModuleThemeActivity moduleThemeActivity = this.owner;
        ModuleThemeActivity companion = ModuleThemeActivity.Companion;
        Intrinsics.checkNotNullParameter(moduleThemeActivity, "this$0");
        Dialog dialog = moduleThemeActivity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nulling the field after dismiss means a second click finds no dialog and does nothing. A
        // dialog that is already null is tolerated.
        moduleThemeActivity.dialog = null;
    }
}
