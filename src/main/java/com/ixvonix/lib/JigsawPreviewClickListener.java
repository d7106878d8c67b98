/*
 * Handles the jigsaw task screen's preview button, which toggles the finished-image overlay,
 * possibly behind an ad. When the finished image is already shown, it is hidden at once. Otherwise
 * an ad limiter, readiness checks and the two ad managers decide whether the overlay is toggled
 * directly or an ad is shown with a callback object instead. After each direct toggle the button
 * icon is set to match the task view's finishImageShown flag, and every unlocked click is tracked
 * as a button event.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.view.JigsawTaskView;

public final class JigsawPreviewClickListener
    implements
    View.OnClickListener {

    public final JigsawTaskActivity activity;

    public JigsawPreviewClickListener(JigsawTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JigsawTaskActivity this$0 = this.activity;
        JigsawTaskActivity companion = JigsawTaskActivity.COMPANION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A locked screen ignores the click entirely, including the tracking event.
        if (!this$0.isInteractionLocked()) {
            // taskView must be initialized before any click reaches this point; otherwise this
            // throws.
            if (this$0.taskView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskView");
                throw null;
            }
            // Hiding the finished image never involves ads.
            if (this$0.taskView.getShowFinishImage()) {
                JigsawTaskView jigsawTaskView = this$0.taskView;
                jigsawTaskView.toggleFinishImage();
                AppCompatImageView appCompatImageView = this$0.ivShowImage;
                if (appCompatImageView != null) {
                    // Uses the activated icon when the image is now shown and the normal icon when
                    // it is hidden.
                    appCompatImageView.setImageResource(jigsawTaskView.finishImageShown ? R.drawable.ic_show_image_activated
                        : R.drawable.ic_show_image_normal);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivShowImage");
                    throw null;
                }
            } else {
                AdCardRecord adShowLimiter = AdCardRecord.INSTANCE;
                // The limiter is consulted only when the image is about to be shown. When it
                // declines, the image is toggled with no ad.
                if (AdCardRecord.shouldShowAd("ad_preview", true, this$0)) {
                    AdManager adManager = AdManager.INSTANCE;
                    // First path: preview is a Max ad position with a ready placement, so the
                    // placement shows the ad with PreviewClickHandler, and the image is not
                    // toggled here.
                    if (adManager.isMaxAdPos("preview") && AdPlacementManager.INSTANCE
                        .isReady("preview")) {
                        AdPlacementManager.INSTANCE
                            .show("preview", false, new PreviewClickHandler(this$0));
                        // Each path that shows an ad records it under ad_preview; the
                        // direct-toggle paths do not.
                        AdCardRecord.recordAdShown("ad_preview");
                    } else if (adManager.isMaxAdPos("preview") || !adManager
                        .hasReadyAd(this$0, JigsawTaskActivity.adLocationPreviewTags)) {
                        // Reached when preview is a Max position whose placement is not ready, or
                        // when no ad is ready for the preview tags; the image is toggled without
                        // an ad.
                        JigsawTaskView jigsawTaskView2 = this$0.taskView;
                        jigsawTaskView2.toggleFinishImage();
                        AppCompatImageView appCompatImageView2 = this$0.ivShowImage;
                        if (appCompatImageView2 != null) {
                            appCompatImageView2.setImageResource(jigsawTaskView2.finishImageShown ? R.drawable.ic_show_image_activated
                                : R.drawable.ic_show_image_normal);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivShowImage");
                            throw null;
                        }
                    } else {
                        // Remaining case: preview is not a Max position but an ad is ready for the
                        // tags, so AdManager shows it with JigsawTaskCallback, and no toggle
                        // happens here.
                        AdManager.showAdWithDefaults(adManager, this$0, "preview", JigsawTaskActivity.adLocationPreviewTags, false,
                            null, new JigsawTaskCallback(this$0), 16);
                        AdCardRecord.recordAdShown("ad_preview");
                    }
                } else {
                    JigsawTaskView jigsawTaskView3 = this$0.taskView;
                    jigsawTaskView3.toggleFinishImage();
                    AppCompatImageView appCompatImageView3 = this$0.ivShowImage;
                    if (appCompatImageView3 != null) {
                        appCompatImageView3.setImageResource(jigsawTaskView3.finishImageShown ? R.drawable.ic_show_image_activated
                            : R.drawable.ic_show_image_normal);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivShowImage");
                        throw null;
                    }
                }
            }
            // Runs after every branch except the locked case.
            StringUtils2.trackEvent("button", "preview", EventTracker.COMPANION, "PuzzleTaskActivity_Function_onClick");
        }
    }
}
