/*
 * Holds the splash screen's views and updates its loading text from a progress value.
 * updateLoadingText formats the splash_loading string with a three-character dot pattern that
 * cycles as progress rises. It then writes the raw number to the progress label. The view fields
 * must be assigned first; a missing tvLoading or tvProgress throws an uninitialized-property
 * error.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class SplashLoadingView {

    public ConstraintLayout root;
    public LottieAnimationView loadingAnimation;
    public AppCompatTextView tvLoading;
    public AppCompatTextView tvProgress;
    public AppCompatTextView tvHint;

    public final void updateLoadingText(Context context, int progress) {
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = this.tvLoading;
        if (textView != null) {
            String text;
            // progress % 20 gives a 20-step cycle, and / 5 splits it into four phases: 0–4 is
            // phase 0, 5–9 phase 1, 10–14 phase 2 and 15–19 phase 3. For example, progress 37
            // gives 17 / 5 = 3 and shows "...".
            int i = (progress % 20) / 5;
            if (i == 1) {
                String format = context.getString(R.string.splash_loading);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.splash_loading)");
                // Each pattern is padded to three characters, so the formatted text keeps the same
                // width in every phase.
                text = String.format(format, Arrays.copyOf(new Object[]{".  "}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            } else if (i == 2) {
                String format = context.getString(R.string.splash_loading);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.splash_loading)");
                text = String.format(format, Arrays.copyOf(new Object[]{".. "}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            } else if (i != 3) {
                String format = context.getString(R.string.splash_loading);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.splash_loading)");
                text = String.format(format, Arrays.copyOf(new Object[]{"   "}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            } else {
                String format = context.getString(R.string.splash_loading);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.splash_loading)");
                text = String.format(format, Arrays.copyOf(new Object[]{"..."}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            }
            textView.setText(text);
            TextView textView2 = this.tvProgress;
            if (textView2 != null) {
                // The progress label shows the number unclamped, so values above 100 or below 0
                // appear as given.
                textView2.setText(String.valueOf(progress));
            } else {
                // By this point tvLoading already shows the new text; only the number update is
                // skipped before the throw.
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvLoading");
            throw null;
        }
    }
}
