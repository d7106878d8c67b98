/*
 * Observer that shows each new count in the activity's tvDiamondCount text view as a decimal
 * string.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import com.norsalix.art.activity.ModuleEventDetailActivity;

public final /* synthetic */ class DiamondCountObserver implements Observer {
    public final /* synthetic */ ModuleEventDetailActivity activity;

    public /* synthetic */ DiamondCountObserver(ModuleEventDetailActivity moduleEventDetailActivity) {
        this.activity = moduleEventDetailActivity;
    }

    @Override
    public final void onChanged(Object count) {
        ModuleEventDetailActivity activity = this.activity;
        // Values must be Integer or null; another type throws ClassCastException, and null is
        // shown as the text null.
        Integer i = (Integer) count;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvDiamondCount;
        if (textView != null) {
            textView.setText(String.valueOf(i));
        } else {
            // If the view is not assigned yet, this call throws
            // UninitializedPropertyAccessException naming tvDiamondCount, so the next line is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("tvDiamondCount");
            throw null;
        }
    }
}
