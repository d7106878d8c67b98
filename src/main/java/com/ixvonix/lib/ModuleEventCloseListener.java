/*
 * Finishes the module-event activity when the bound view is clicked. The activity is captured at
 * construction and held for the listener's lifetime, and the click does nothing besides calling
 * finish().
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.ModuleEventColorNextActivity;

public final class ModuleEventCloseListener
    implements
    View.OnClickListener {

    public final ModuleEventColorNextActivity activity;

    public ModuleEventCloseListener(ModuleEventColorNextActivity triangleCategoryActivity) {
        this.activity = triangleCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activityRef = activity;
        ModuleEventColorNextActivity companion = ModuleEventColorNextActivity.NO_INSTANCE;
        Intrinsics.checkNotNullParameter(activityRef, "this$0");
        activityRef.finish();
    }
}
