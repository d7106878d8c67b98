/*
 * Switches the finished-task screen from its preview animation to its final state. It stops the
 * animation and shows the finished bitmap if that is still held. It then sets watermark visibility
 * from billing state, shows the tag label and starts the shimmer if it is not already running.
 * Every value is read from and written to the activity's own fields.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateUiRunnable implements Runnable {
    public final TaskFinishedWithRecommendListActivity activity;
    
    public UpdateUiRunnable(final TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final TaskFinishedWithRecommendListActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final String tag = TaskFinishedWithRecommendListActivity.TAG;
        this$0.stopPreviewAnimation();
        final AppCompatImageView previewAnimationImage = this$0.previewAnimationImage;
        if (previewAnimationImage != null) {
            final WeakReference finishedBitmapRef = this$0.finishedBitmapRef;
            // The bitmap is held through a weak reference and may already be collected; in that
            // case, or when there is no reference, the view is set to no image.
            previewAnimationImage.setImageBitmap((finishedBitmapRef == null) ? null : ((Bitmap)finishedBitmapRef.get()));
        }
        final BillingViewModel billingViewModel = this$0.billingViewModel;
        // billingViewModel must be assigned before this runs; otherwise this throws an
        // uninitialized-property exception.
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        final boolean subscribed = billingViewModel.isSubscribed();
        // The watermark is shown (0 is VISIBLE) only when the user is not subscribed, has no
        // purchase and has no pending action; in every other case it is hidden (8 is GONE). A
        // missing watermark view skips the change.
        watermark: {
            if (!subscribed) {
                final BillingViewModel billingViewModel2 = this$0.billingViewModel;
                if (billingViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
                if (!TaskFinishedWithRecommendListActivity.hasAnyPurchase(billingViewModel2) && !this$0.hasPendingAction) {
                    final ImageView watermarkImage = this$0.watermarkImage;
                    if (watermarkImage == null) {
                        // Breaking here jumps past the hide step below, so the visible state
                        // stands.
                        break watermark;
                    }
                    watermarkImage.setVisibility(0);
                    break watermark;
                }
            }
            // Reached when the user is subscribed, has a purchase or has a pending action.
            final ImageView watermarkImage2 = this$0.watermarkImage;
            if (watermarkImage2 != null) {
                watermarkImage2.setVisibility(8);
            }
        }
        final ImageView tagLabelImage = this$0.tagLabelImage;
        if (tagLabelImage != null) {
            // The tag label is shown unconditionally.
            tagLabelImage.setVisibility(0);
        }
        final ShimmerFrameLayout shimmerLayout = this$0.shimmerLayout;
        final long n = 0L;
        long n2;
        // n2 is 1 only when the shimmer view exists and is not running; XOR with 0 leaves it
        // unchanged, so the test below is just n2 != 0 and startShimmer is never called on a
        // shimmer that is already running.
        if (shimmerLayout != null && !shimmerLayout.isShimmerStarted()) {
            n2 = 1L;
        }
        else {
            n2 = 0L;
        }
        if ((n2 ^ n) != 0L) {
            final ShimmerFrameLayout shimmerLayout2 = this$0.shimmerLayout;
            if (shimmerLayout2 != null) {
                shimmerLayout2.startShimmer();
            }
        }
    }
}
