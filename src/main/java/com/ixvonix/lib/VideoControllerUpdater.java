/*
 * Runnable that refreshes the video controller button on the task-finished screen. In jigsaw mode
 * the button is hidden. Otherwise it is shown, with a suspend icon while the preview plays and a
 * replay icon when it does not. Every path reads ivVideoController again and raises the
 * uninitialized-property error when it is unset, so the activity must have assigned the view
 * before this runs.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.TaskFinishedActivity;

public final class VideoControllerUpdater implements Runnable {
    public final TaskFinishedActivity activity;

    public VideoControllerUpdater(TaskFinishedActivity taskFinishedActivity) {
        this.activity = taskFinishedActivity;
    }

    @Override
    public final void run() {
        TaskFinishedActivity taskFinishedActivity = activity;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(taskFinishedActivity, "this$0");
        PaintingApplication.Companion appCompanion = PaintingApplication.companion;
        // Jigsaw mode hides the button entirely (8, GONE) and leaves its icon untouched.
        if (PaintingApplication.isJigsawMode) {
            ImageView imageView = taskFinishedActivity.ivVideoController;
            if (imageView != null) {
                imageView.setVisibility(8);
            } else {
                // An unset videoControllerImage ends every branch in throw null, which raises
                // NullPointerException if throwUninitializedPropertyAccessException returns.
                Intrinsics.throwUninitializedPropertyAccessException("ivVideoController");
                throw null;
            }
        } else {
            // The button is made visible (0, VISIBLE) before the icon is chosen, so it reappears
            // even if it was hidden earlier.
            ImageView imageView2 = taskFinishedActivity.ivVideoController;
            if (imageView2 != null) {
                imageView2.setVisibility(0);
                // isPreviewPlaying is sampled each time this runs, so running it again after
                // playback starts or stops swaps the icon between ic_suspend and ic_replay.
                if (taskFinishedActivity.isPreviewPlaying()) {
                    AppCompatImageView appCompatImageView3 = taskFinishedActivity.ivVideoController;
                    if (appCompatImageView3 != null) {
                        appCompatImageView3.setImageResource(R.drawable.ic_suspend);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivVideoController");
                        throw null;
                    }
                } else {
                    AppCompatImageView appCompatImageView4 = taskFinishedActivity.ivVideoController;
                    if (appCompatImageView4 != null) {
                        appCompatImageView4.setImageResource(R.drawable.ic_replay);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivVideoController");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivVideoController");
                throw null;
            }
        }
    }
}
