/*
 * Runnable that sends the reward notification view of a PaintingTaskActivity into the hint button.
 * Over 500 ms it fades the view out, moves its center onto the hint view's center and scales it to
 * the hint's width. A RewardNotifyHideListener is attached to the animation. If the notification
 * view has no width, it is hidden at once and the hint reward count refreshed without any
 * animation. Every field read is null-checked and throws an uninitialized-property error, so both
 * views must be set before this runs.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.RewardNotifyView;

public final class RewardNotifyAnimator implements Runnable {
    public final PaintingTaskActivity activity;

    public RewardNotifyAnimator(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void run() {
        PaintingTaskActivity paintingTaskActivity = this.activity;
        PaintingTaskActivity nullInstance = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
        ViewGroup viewGroup = paintingTaskActivity.rewardNotifyView;
        // Each later use of a view re-reads its activity field and checks it again, rather than
        // reusing the reference fetched here.
        if (viewGroup != null) {
            // A zero width leaves nothing to animate and would make the scale below a division by
            // zero. The view is therefore hidden directly.
            if (viewGroup.getWidth() == 0) {
                ViewGroup viewGroup2 = paintingTaskActivity.rewardNotifyView;
                if (viewGroup2 != null) {
                    viewGroup2.setVisibility(8);
                    // The reward flag is cleared before the hint count is refreshed.
                    paintingTaskActivity.rewardGranted = false;
                    paintingTaskActivity.updateHintRewardCount();
                    return;
                }
                // A null field ends in Kotlin's uninitialized-property exception, naming the
                // property, rather than a plain NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                throw null;
            }
            ImageView imageView = paintingTaskActivity.hintView;
            if (imageView != null) {
                float x = imageView.getX();
                ImageView imageView2 = paintingTaskActivity.hintView;
                if (imageView2 != null) {
                    // Center of the hint view: its x plus half its width. The halving is integer
                    // division, so for x 100 and width 41 this gives 120.
                    float width = (imageView2.getWidth() / 2) + x;
                    ImageView imageView3 = paintingTaskActivity.hintView;
                    if (imageView3 != null) {
                        float y = imageView3.getY();
                        ImageView imageView4 = paintingTaskActivity.hintView;
                        if (imageView4 != null) {
                            float height = (imageView4.getHeight() / 2) + y;
                            ViewGroup viewGroup3 = paintingTaskActivity.rewardNotifyView;
                            if (viewGroup3 != null) {
                                float x2 = viewGroup3.getX();
                                ViewGroup viewGroup4 = paintingTaskActivity.rewardNotifyView;
                                if (viewGroup4 != null) {
                                    // Center of the notification view, computed the same way from
                                    // its own position and size.
                                    float width2 = (viewGroup4.getWidth() / 2) + x2;
                                    ViewGroup viewGroup5 = paintingTaskActivity.rewardNotifyView;
                                    if (viewGroup5 != null) {
                                        float y2 = viewGroup5.getY();
                                        ViewGroup viewGroup6 = paintingTaskActivity.rewardNotifyView;
                                        if (viewGroup6 != null) {
                                            float height2 = (viewGroup6.getHeight() / 2) + y2;
                                            // Translation that moves the notification's center
                                            // onto the hint's center. For example, hint center
                                            // (120, 900) and notification center (540, 400) give
                                            // (-420, 500).
                                            float transitionX = width - width2;
                                            float transitionY = height - height2;
                                            ImageView imageView5 = paintingTaskActivity.hintView;
                                            if (imageView5 != null) {
                                                float width3 = imageView5.getWidth();
                                                ViewGroup viewGroup7 = paintingTaskActivity.rewardNotifyView;
                                                if (viewGroup7 != null) {
                                                    // Uniform scale that matches the hint's width; a 400
                                                    // px notification and an 80 px hint give 0.2. The
                                                    // same factor is used for height, so the
                                                    // notification keeps its aspect ratio.
                                                    float scale = (float) width3 / (float) viewGroup7.getWidth();
                                                    RewardNotifyView rewardNotifyView2 = paintingTaskActivity.rewardNotifyView;
                                                    if (rewardNotifyView2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                        throw null;
                                                    }
                                                    // All five properties animate together from their
                                                    // current values to these end values: fully
                                                    // transparent, shifted onto the hint and shrunk.
                                                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView2, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f), PropertyValuesHolder.ofFloat(View.TRANSLATION_X, transitionX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, transitionY), PropertyValuesHolder.ofFloat(View.SCALE_X, scale), PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
                                                    // Plays once, over 500 ms, at constant speed.
                                                    ofPropertyValuesHolder.setRepeatCount(0);
                                                    ofPropertyValuesHolder.setDuration(500);
                                                    ofPropertyValuesHolder.setInterpolator(new LinearInterpolator());
                                                    Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(rewardNotifyView,\n                PropertyValuesHolder.ofFloat(View.ALPHA, 0f),\n                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, transitionX),\n                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, transitionY),\n                PropertyValuesHolder.ofFloat(View.SCALE_X, scale),\n                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)).apply {\n            repeatCount = 0\n            duration = 500\n            interpolator = LinearInterpolator()\n        }");
                                                    // The activity is passed to
                                                    // RewardNotifyHideListener.
                                                    ofPropertyValuesHolder.addListener(new RewardNotifyHideListener(paintingTaskActivity));
                                                    ofPropertyValuesHolder.start();
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("hintView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("hintView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("hintView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("hintView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("hintView");
            throw null;
        }
        // Reached when the notification view field is null on the first read.
        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
        throw null;
    }
}
