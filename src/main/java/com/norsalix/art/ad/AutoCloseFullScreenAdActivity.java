/*
 * A full-screen ad activity that puts a background on the skip label, keeps that label's text, and
 * starts a three-second AdCountdownTimer that ticks once a second.
 */
package com.norsalix.art.ad;

import android.os.Bundle;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdCountdownTimer;

import java.util.concurrent.TimeUnit;

public final class AutoCloseFullScreenAdActivity extends FullScreenAdActivity {
    public static final long tickIntervalMillis;
    public static final long totalCountdownMillis;
    public TextView skipTextView;
    public String skipText;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        totalCountdownMillis = timeUnit.toMillis(3L);
        tickIntervalMillis = timeUnit.toMillis(1L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = (TextView) findViewById(R.id.nativeAdSkip);
        skipTextView = textView;
        if (textView != null) {
            textView.setBackground(getDrawable(R.drawable.bg_ad_skip));
            CharSequence text = textView.getText();
            // Stays null when the layout has no skip view or the view has no text.
            skipText = text == null ? null : text.toString();
        }
        new AdCountdownTimer(this, totalCountdownMillis, tickIntervalMillis).start();
    }
}
