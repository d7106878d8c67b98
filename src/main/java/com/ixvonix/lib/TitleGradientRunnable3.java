/*
 * Paints the finish screen's festival title with a vertical two-color gradient and redraws it.
 * Every step goes through the activity's festivalTitleText field and is skipped when that field is
 * null. The gradient is sized from the title's height at the moment run executes, so run has to
 * come after the title is laid out. A height of 0 gives a gradient with no extent.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class TitleGradientRunnable3 implements Runnable {
    public final TaskFinishedWithRecommendListActivity activity;

    @Override
    public final void run() {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView titleView = activity.festivalTitleText;
        // Both x values are 0, so the gradient runs top to bottom. For example, with a height of
        // 120 it goes from the start color at y = 0 to the end color at y = 120. CLAMP repeats the
        // end colors beyond that range.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, titleView == null ? 0.0f : (float) titleView.getHeight(), new int[]{ContextCompat.getColor(activity, R.color.finish_activity_festival_information_title_text_color_start), ContextCompat.getColor(activity, R.color.finish_activity_festival_information_title_text_color_end)}, null, Shader.TileMode.CLAMP);
        TextView textView = activity.festivalTitleText;
        TextPaint paint = textView == null ? null : textView.getPaint();
        if (paint != null) {
            paint.setShader(linearGradient);
        }
        TextView textView2 = activity.festivalTitleText;
        if (textView2 != null) {
            // Setting a shader on the paint does not redraw the view, so the view is invalidated
            // to show the gradient.
            textView2.invalidate();
        }
    }

    public TitleGradientRunnable3(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }
}
