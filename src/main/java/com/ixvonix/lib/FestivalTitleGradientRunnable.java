/*
 * Gives the festival title text on a finished-task screen a vertical two-color gradient that spans
 * the view's current height, then redraws the view. Every read of the title field that finds it
 * null throws an uninitialized-property exception naming tvFestivalInfoTitle, so the field must be
 * set before this runs.
 */
package com.ixvonix.lib;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedActivity;

public final class FestivalTitleGradientRunnable implements Runnable {

    public final TaskFinishedActivity activity;

    public FestivalTitleGradientRunnable(TaskFinishedActivity taskFinishedActivity) {
        this.activity = taskFinishedActivity;
    }

    @Override
    public final void run() {
        TaskFinishedActivity taskFinishedActivity = this.activity;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(taskFinishedActivity, "this$0");
        TextView textView = taskFinishedActivity.tvFestivalTitle;
        if (textView != null) {
            // Height is read when the runnable runs, so running it after layout makes the gradient
            // span the whole text. Before layout the height is 0.
            float height = (float) textView.getHeight();
            // Both colors come from resources, null positions spread them evenly, and CLAMP holds
            // the end colors outside the range.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{ContextCompat.getColor(taskFinishedActivity, R.color.finish_activity_festival_information_title_text_color_start), ContextCompat.getColor(taskFinishedActivity, R.color.finish_activity_festival_information_title_text_color_end)}, (float[]) null, Shader.TileMode.CLAMP);
            // The field is read again before each use, and each read that finds it null throws.
            TextView textView2 = taskFinishedActivity.tvFestivalTitle;
            if (textView2 != null) {
                textView2.getPaint().setShader(linearGradient);
                TextView textView3 = taskFinishedActivity.tvFestivalTitle;
                if (textView3 != null) {
                    textView3.invalidate();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvFestivalInfoTitle");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvFestivalInfoTitle");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvFestivalInfoTitle");
        throw null;
    }
}
