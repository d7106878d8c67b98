/*
 * Paints the promotion activity's top title with a vertical two-color gradient whenever it is run.
 * The gradient runs from y=0 down to the title's current height, so it has to run after the view
 * has been laid out; before layout getHeight() returns 0 and the gradient collapses to a single
 * line. Each of the three reads of tvTopTitle throws if that field is still null.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class ChristmasTitleGradientTask implements Runnable {
    public final ChristmasPromotionActivity activity;

    public ChristmasTitleGradientTask(ChristmasPromotionActivity christmasPromotionActivity) {
        this.activity = christmasPromotionActivity;
    }

    @Override
    public final void run() {
        ChristmasPromotionActivity this$0 = this.activity;
        ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.tvTopTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
        // Top pixel gets the start color and the bottom pixel the end color, e.g. for a 120 px
        // tall title the blend spans 0–120. A null positions array spaces the two colors evenly,
        // and CLAMP repeats the edge colors outside that range.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, textView.getHeight(), new int[]{ContextCompat.getColor(this$0, R.color.promotion_title_text_color_start), ContextCompat.getColor(this$0, R.color.promotion_title_text_color_end)}, (float[])null, Shader.TileMode.CLAMP);
        TextView textView2 = this$0.tvTopTitle;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
        // Setting a shader on the paint does not redraw the view by itself, so the invalidate
        // below is needed for the gradient to appear.
        textView2.getPaint().setShader(linearGradient);
        TextView textView3 = this$0.tvTopTitle;
        if (textView3 != null) {
            textView3.invalidate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
    }
}
