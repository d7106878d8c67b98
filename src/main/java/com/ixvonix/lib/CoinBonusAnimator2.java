/*
 * Runnable that reveals the total coin reward on the coin bonus screen. It makes the activity's
 * total-count text view visible, resets its scale and offset, and shows "+" followed by
 * CoinBonusActivity.totalCoinReward. It then starts a 0-to-1 animation whose frames go to
 * CoinBonusUpdateListener, and posts CoinBonusFinisher to run once that animation's delay and
 * duration have passed. The view must be assigned before run is called; a null read at any step
 * throws an uninitialized-property exception.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.widget.TextView;

import com.norsalix.art.activity.CoinBonusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBonusAnimator2 implements Runnable {
    public final CoinBonusActivity activity;

    public CoinBonusAnimator2(CoinBonusActivity coinBonusActivity) {
        this.activity = coinBonusActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CoinBonusActivity coinBonusActivity = this.activity;
        CoinBonusActivity.Companion coinBonusActivity2 = CoinBonusActivity.Companion;
        Intrinsics.checkNotNullParameter(coinBonusActivity, "this$0");
        // The static total is read once, so the text shows the value as it is when run starts.
        int i = CoinBonusActivity.totalCoinReward;
        TextView textView = coinBonusActivity.totalCoinCountView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
            throw null;
        }
        // 0 is View.VISIBLE.
        textView.setVisibility(0);
        TextView textView2 = coinBonusActivity.totalCoinCountView;
        // Scale and translation are reset so the view starts each run at its natural size and
        // position, whatever earlier changes left on it.
        if (textView2 != null) {
            textView2.setScaleX(1.0f);
            TextView textView3 = coinBonusActivity.totalCoinCountView;
            if (textView3 != null) {
                textView3.setScaleY(1.0f);
                TextView textView4 = coinBonusActivity.totalCoinCountView;
                if (textView4 != null) {
                    textView4.setTranslationX(0.0f);
                    TextView textView5 = coinBonusActivity.totalCoinCountView;
                    if (textView5 != null) {
                        textView5.setTranslationY(0.0f);
                        TextView textView6 = coinBonusActivity.totalCoinCountView;
                        if (textView6 != null) {
                            // For example, a total of 150 is shown as "+150".
                            textView6.setText(Intrinsics.stringPlus("+", Integer.valueOf(i)));
                            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                            ofFloat.addUpdateListener(new CoinBonusUpdateListener(coinBonusActivity));
                            ofFloat.setDuration(500L);
                            // The animation waits 2000 ms after start() and then runs for 500 ms.
                            ofFloat.setStartDelay(2000L);
                            ofFloat.start();
                            // The delay is 500 + 2000 = 2500 ms, so the finisher runs when the
                            // animation should end. new Handler() binds to the calling thread's
                            // Looper, so run must be called on a thread that has one.
                            new Handler().postDelayed(new CoinBonusFinisher(coinBonusActivity), ofFloat.getDuration() + ofFloat.getStartDelay());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
        throw null;
    }
}
