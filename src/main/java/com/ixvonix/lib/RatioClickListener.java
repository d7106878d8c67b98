/*
 * Click handler on the crop screen that switches the ratio labels from 1:1 to 4:3. It then clicks
 * the second entry of the activity's aspect-ratio views, so that view's own click handling applies
 * the ratio.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalix.art.activity.CropActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RatioClickListener implements View.OnClickListener {

  public final CropActivity activity;

  @Override
  public final void onClick(final View v) {
    CropActivity owner = activity;
    String tag = CropActivity.TAG;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    TextView textView = owner.tvRatio4_3;
    // If a label property was never set, the Kotlin helper throws
    // UninitializedPropertyAccessException naming it, rather than the code hitting a
    // NullPointerException.
    if (textView != null) {
      // When 4:3 is already selected the method returns at once, so repeated taps do not click the
      // ratio view again.
      if (!textView.isSelected()) {
        TextView textView2 = owner.tvRatio1_1;
        if (textView2 != null) {
          textView2.setSelected(false);
          TextView textView3 = owner.tvRatio4_3;
          if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
            throw null;
          }
          textView3.setSelected(true);
          // getOrNull returns null when the list has fewer than two entries, and then no click is
          // made.
          ViewGroup ratioView = kotlin.collections.CollectionsKt.getOrNull(owner.aspectRatioViews, 1);
          if (ratioView != null) {
            ratioView.performClick();
            return;
          }
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
        throw null;
      }
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
    throw null;
  }

  public RatioClickListener(final CropActivity activity) {
    this.activity = activity;
  }
}
