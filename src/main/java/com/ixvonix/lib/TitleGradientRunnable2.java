/*
 * Paints the top title of HalloweenPromotionStoreActivity with a top-to-bottom gradient between
 * two promotion color resources. The gradient length is the view's height as read when run, so the
 * view needs its laid-out size by then for the colors to span the text.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TitleGradientRunnable2 implements Runnable {
    public final HalloweenPromotionStoreActivity activity;

    @Override
    public final void run() {
        HalloweenPromotionStoreActivity activity = this.activity;
        int defaultIndex = HalloweenPromotionStoreActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvTopTitle;
        // tvTopTitle is read three times, and a null at any read throws
        // UninitializedPropertyAccessException naming it.
        if (textView != null) {
            float height = (float) textView.getHeight();
            int[] colors = {ContextCompat.getColor(activity, R.color.promotion_title_text_color_start), ContextCompat.getColor(activity, R.color.promotion_title_text_color_end)};
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            // The gradient runs from y 0 to y = height. With a 120-pixel view, the start color
            // sits at the top and the end color at 120, and CLAMP repeats the edge colors beyond.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, (float[]) null, mode);
            TextView textView2 = activity.tvTopTitle;
            if (textView2 != null) {
                textView2.getPaint().setShader(linearGradient);
                TextView textView3 = activity.tvTopTitle;
                if (textView3 != null) {
                    // Setting a shader on the paint does not redraw by itself, so the view is
                    // invalidated.
                    textView3.invalidate();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
    }

    public TitleGradientRunnable2(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity) {
        this.activity = halloweenPromotionStoreActivity;
    }
}
