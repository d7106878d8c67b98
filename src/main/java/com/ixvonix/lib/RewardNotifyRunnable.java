/*
 * Shows the reward notice on a painting task screen. It makes the activity's rewardNotifyView
 * visible and resets its alpha, translation and scale to full opacity, no offset and unit scale.
 * It then sets the count given at construction and starts the view's flash animation with the
 * activity's autoFinishRunnable.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.RewardNotifyView;

public final class RewardNotifyRunnable implements Runnable {
	public final int $count;
	public final PaintingTaskActivity this$0;

	public RewardNotifyRunnable(PaintingTaskActivity paintingTaskActivity, int i) {
		this.this$0 = paintingTaskActivity;
		this.$count = i;
	}

	@Override
	public final void run() {
		PaintingTaskActivity this$0 = this.this$0;
		int i = this.$count;
		PaintingTaskActivity paintingTaskActivity = PaintingTaskActivity.NULL_INSTANCE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Each step re-reads the field and throws an uninitialized-property error when it is null,
		// so the view must be bound before this runnable runs.
		RewardNotifyView rewardNotifyView = this$0.rewardNotifyView;
		if (rewardNotifyView != null) {
			rewardNotifyView.setVisibility(0);
			RewardNotifyView rewardNotifyView2 = this$0.rewardNotifyView;
			if (rewardNotifyView2 != null) {
				rewardNotifyView2.setAlpha(1.0f);
				RewardNotifyView rewardNotifyView3 = this$0.rewardNotifyView;
				if (rewardNotifyView3 != null) {
					rewardNotifyView3.setTranslationX(0.0f);
					RewardNotifyView rewardNotifyView4 = this$0.rewardNotifyView;
					if (rewardNotifyView4 != null) {
						rewardNotifyView4.setTranslationY(0.0f);
						RewardNotifyView rewardNotifyView5 = this$0.rewardNotifyView;
						if (rewardNotifyView5 != null) {
							rewardNotifyView5.setScaleX(1.0f);
							RewardNotifyView rewardNotifyView6 = this$0.rewardNotifyView;
							if (rewardNotifyView6 != null) {
								rewardNotifyView6.setScaleY(1.0f);
								RewardNotifyView rewardNotifyView7 = this$0.rewardNotifyView;
								if (rewardNotifyView7 != null) {
									// The count is set before the animation starts, so the flash
									// shows this value.
									rewardNotifyView7.setNotifyCount(i);
									RewardNotifyView rewardNotifyView8 = this$0.rewardNotifyView;
									if (rewardNotifyView8 != null) {
										// The activity's autoFinishRunnable is handed to the
										// animation instead of being run here.
										rewardNotifyView8.playFlashAnimation(this$0.autoFinishRunnable);
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
								throw null;
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
			throw null;
		}
	}
}
