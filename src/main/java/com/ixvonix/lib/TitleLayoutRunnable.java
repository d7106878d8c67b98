package com.ixvonix.lib;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Paints the Christmas bonus dialog's title with the promotion's vertical two-colour gradient;
 * posted to the title so that it runs once layout has sized it.
 */
public final class TitleLayoutRunnable implements Runnable {
    public final XmasBonusDialogFragment dialog;
    public final Context context;

    public TitleLayoutRunnable(XmasBonusDialogFragment dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void run() {
        TextView textView = dialog.tvTitle;
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, textView.getHeight(), new int[]{ContextCompat.getColor(context, R.color.promotion_title_text_color_start), ContextCompat.getColor(context, R.color.promotion_title_text_color_end)}, (float[]) null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }
}
