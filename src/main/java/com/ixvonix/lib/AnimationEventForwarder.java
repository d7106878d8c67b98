/*
 * Passes the three SubsamplingScaleImageView animation callbacks (complete, interrupted by a new
 * animation, interrupted by the user) on to a wrapped listener, each one unchanged. A null
 * delegate makes every callback a no-op, so the forwarder can be built with null.
 */
package com.ixvonix.lib;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsalix.art.view.PaintingTaskView;

public final class AnimationEventForwarder implements SubsamplingScaleImageView.OnAnimationEventListener {
   public final SubsamplingScaleImageView.OnAnimationEventListener delegate;

   public AnimationEventForwarder(SubsamplingScaleImageView.OnAnimationEventListener listener) {
      this.delegate = listener;
   }

   @Override
   public void onComplete() {
      String tag = PaintingTaskView.TAG;
      // The field is read into a local once, so the null check and the call use the same
      // reference.
      SubsamplingScaleImageView.OnAnimationEventListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onComplete();
      }

   }

   @Override
   public void onInterruptedByNewAnim() {
      String tag = PaintingTaskView.TAG;
      SubsamplingScaleImageView.OnAnimationEventListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onInterruptedByNewAnim();
      }

   }

   @Override
   public void onInterruptedByUser() {
      String tag = PaintingTaskView.TAG;
      SubsamplingScaleImageView.OnAnimationEventListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onInterruptedByUser();
      }

   }
}
