/*
 * Paints the finish screen's title text with a top-to-bottom gradient between two theme colours,
 * then redraws the view. It reads the title's height, so it must run after layout; a height of 0
 * gives a gradient of zero length.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ModuleEventFinishActivity;

public final class TitleGradientRunnable implements Runnable {
    public final ModuleEventFinishActivity activity;

    public TitleGradientRunnable(ModuleEventFinishActivity moduleEventFinishActivity) {
        this.activity = moduleEventFinishActivity;
    }

    @Override
    public final void run() {
        TextView textView;
        ModuleEventFinishActivity this$0 = this.activity;
        ModuleEventFinishActivity moduleEventFinishActivity = ModuleEventFinishActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        textView = this$0.tvTitle;
        if (textView == null) {
            // If tvTitle was never set, Kotlin's uninitialized-property exception is thrown; throw
            // null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        float titleHeight = textView.getHeight();
        int[] colors = {ContextCompat.getColor(this$0, R.color.module_event_finish_title_start_color), ContextCompat.getColor(this$0, R.color.module_event_finish_title_end_color)};

        // The gradient runs down the y axis across the view's height, and CLAMP repeats the edge
        // colours outside that range.
        LinearGradient valueOfShader = new LinearGradient(0.0f, 0.0f, 0.0f, titleHeight, colors, (float[]) null, Shader.TileMode.CLAMP);

        textView = this$0.tvTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }


        // The shader goes on the text's Paint, so only the glyphs take the gradient.
        textView.getPaint().setShader(valueOfShader);

        textView = this$0.tvTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        // Changing the Paint does not schedule a redraw by itself, so invalidate is needed for the
        // gradient to show.
        textView.invalidate();

    }
}
