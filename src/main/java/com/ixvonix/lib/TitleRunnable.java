package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;

/**
 * Paints the Christmas store title with the promotion's vertical two-colour gradient; posted to
 * the title so that it runs once layout has sized it.
 */
public final class TitleRunnable implements Runnable {
    public final ChristmasPromotionStoreActivity activity;

    public TitleRunnable(ChristmasPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView textView = activity.tvTopTitle;
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, textView.getHeight(), new int[]{ContextCompat.getColor(activity, R.color.promotion_title_text_color_start), ContextCompat.getColor(activity, R.color.promotion_title_text_color_end)}, (float[]) null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }
}
