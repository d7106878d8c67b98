/*
 * Runnable that paints the title of a DiamondRewardFinishActivity with a vertical two-color
 * gradient sized to the title's current height, then redraws it. The height is read when run, so a
 * title not yet laid out gets a gradient over height 0.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.DiamondRewardFinishActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class TitleGradientRunnable4 implements Runnable {
    public final DiamondRewardFinishActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        DiamondRewardFinishActivity diamondRewardFinishActivity = this.activity;
        DiamondRewardFinishActivity.Companion companion = DiamondRewardFinishActivity.companion;
        Intrinsics.checkNotNullParameter(diamondRewardFinishActivity, "this$0");
        TextView textView = diamondRewardFinishActivity.titleView;
        if (textView != null) {
            float height = (float) textView.getHeight();
            // CLAMP extends the end colors past the gradient's ends, so any glyph pixels outside
            // 0..height keep the start or end color.
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            // Null positions spread the two colors evenly, start at the top edge and end at the
            // bottom.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{ContextCompat.getColor(diamondRewardFinishActivity, R.color.module_event_finish_title_start_color), ContextCompat.getColor(diamondRewardFinishActivity, R.color.module_event_finish_title_end_color)}, (float[]) null, tileMode);
            TextView textView2 = diamondRewardFinishActivity.titleView;
            if (textView2 != null) {
                // Setting a shader on the paint does not redraw by itself, so the view is
                // invalidated next.
                textView2.getPaint().setShader(linearGradient);
                TextView textView3 = diamondRewardFinishActivity.titleView;
                if (textView3 != null) {
                    textView3.invalidate();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
        } else {
            // Each missing title throws UninitializedPropertyAccessException naming tvTitle, as
            // Kotlin does for an unset lateinit property.
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
    }

    public TitleGradientRunnable4(DiamondRewardFinishActivity diamondRewardFinishActivity) {
        this.activity = diamondRewardFinishActivity;
    }
}
