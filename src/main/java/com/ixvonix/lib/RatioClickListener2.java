/*
 * Handles clicks on the 1:1 crop-ratio label of CropActivity. If that label is not selected yet,
 * it selects it, deselects the 4:3 label and clicks the first entry of aspectRatioViews, whose own
 * handler applies the ratio. A click while 1:1 is already selected does nothing.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalix.art.activity.CropActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RatioClickListener2 implements View.OnClickListener {
    public final CropActivity activity;

    public RatioClickListener2(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        String str = CropActivity.TAG;
        Intrinsics.checkNotNullParameter(cropActivity, "this$0");
        TextView textView = cropActivity.tvRatio1_1;
        // An unset label throws UninitializedPropertyAccessException instead of being skipped.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
            throw null;
        } else if (!textView.isSelected()) {
            TextView textView2 = cropActivity.tvRatio1_1;
            if (textView2 != null) {
                textView2.setSelected(true);
                TextView textView3 = cropActivity.tvRatio4_3;
                if (textView3 != null) {
                    textView3.setSelected(false);
                    // getOrNull returns null for an empty list, in which case no ratio view is
                    // clicked even though the labels have already been switched.
                    ViewGroup viewGroup = kotlin.collections.CollectionsKt.getOrNull(cropActivity.aspectRatioViews, 0);
                    if (viewGroup != null) {
                        viewGroup.performClick();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
            throw null;
        }
    }
}
