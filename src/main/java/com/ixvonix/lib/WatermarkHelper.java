package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Draws the app's watermark (its name, white with a soft shadow) into the bottom-right corner of a
 * picture that is saved or shared. The text is 4% of the picture's width high (3% for task type 2,
 * the landscape pictures), with a margin of half that.
 */
public final class WatermarkHelper {
    private WatermarkHelper() {
    }

    public static void addWatermark(Context context, Bitmap bitmap, int taskType) {
        if (bitmap == null || !bitmap.isMutable()) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float textSize = bitmap.getWidth() * (taskType == 2 ? 0.03f : 0.04f);
        paint.setTextSize(textSize);
        paint.setShadowLayer(textSize / 8, 0, 0, Color.argb(128, 0, 0, 0));
        paint.setTextAlign(Paint.Align.RIGHT);
        String text = context.getString(R.string.app_name);
        float margin = textSize / 2;
        canvas.drawText(text, bitmap.getWidth() - margin, bitmap.getHeight() - margin, paint);
    }
}
