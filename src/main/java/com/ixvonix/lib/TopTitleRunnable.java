/*
 * Gives the Halloween title a shader that fades from the start colour at its top edge to the end
 * colour at its bottom edge.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Paints the Halloween promotion title text with a vertical two-color gradient, once layout has
 * sized the view.
 */
public final class TopTitleRunnable implements Runnable {
    /**
     * The activity supplies both the title view and the context used to resolve its colours.
     */
    public final HalloweenPromotionActivity activity;

    public TopTitleRunnable(HalloweenPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView textView = activity.topTitle;
        // The height is read when this runs, so the gradient spans whatever height layout has
        // given the title. A null positions array spreads the two colours evenly, and CLAMP holds
        // the end colours beyond that span.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, textView.getHeight(), new int[]{ContextCompat.getColor(activity, R.color.promotion_title_text_color_start), ContextCompat.getColor(activity, R.color.promotion_title_text_color_end)}, (float[]) null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        // Changing the paint's shader does not redraw the view by itself.
        textView.invalidate();
    }
}
