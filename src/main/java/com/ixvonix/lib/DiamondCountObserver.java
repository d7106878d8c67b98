package com.ixvonix.lib;

import android.widget.TextView;

import com.norsalix.art.activity.ModuleEventDetailActivity;

public final /* synthetic */ class DiamondCountObserver implements DataObserver {
    public final /* synthetic */ ModuleEventDetailActivity activity;

    public /* synthetic */ DiamondCountObserver(ModuleEventDetailActivity moduleEventDetailActivity) {
        this.activity = moduleEventDetailActivity;
    }

    @Override
    public final void accept(Object count) {
        ModuleEventDetailActivity activity = this.activity;
        // The value must be an Integer or null. A null shows as the text "null".
        Integer i = (Integer) count;
        ModuleEventDetailActivity companion = ModuleEventDetailActivity.Companion;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvDiamondCount;
        if (textView != null) {
            textView.setText(String.valueOf(i));
        } else {
            // Throws if the view field is not assigned yet, so updates must not arrive before the
            // view is bound.
            KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDiamondCount");
            throw null;
        }
    }
}
