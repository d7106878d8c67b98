/*
 * Handles the tap that opens today's daily gift. It first stores the holder's date under a fixed
 * key in the misc_prefs preferences. It then plays a 400 ms animation on the holder, with one
 * listener for per-frame updates and one for lifecycle callbacks. Finally it logs a click event
 * tagged with the holder's id.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DailyGiftOpenListener implements View.OnClickListener {
    public final View itemView;
    public final DailyListAdapter.TodayViewHolder viewHolder;

    public DailyGiftOpenListener(View view, DailyListAdapter.TodayViewHolder todayViewHolder) {
        this.itemView = view;
        this.viewHolder = todayViewHolder;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.itemView;
        DailyListAdapter.TodayViewHolder todayViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(view2, "$itemView");
        Intrinsics.checkNotNullParameter(todayViewHolder, "this$0");
        Context context = view2.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        String str = todayViewHolder.getDate();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefDailyLegacyGiftOpenedDate", "key");
        Intrinsics.checkNotNullParameter(str, "value");
        // Below API 26 the write goes through PrefsHelper. From 26 on it uses the application
        // context's private preferences file of the same name, wrapped by PreferenceUtils, and the
        // edit is applied asynchronously.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString("misc_prefs", "prefDailyLegacyGiftOpenedDate", str);
        } else {
            SharedPreferences preferences = PreferenceUtils.wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            preferences.edit().putString("prefDailyLegacyGiftOpenedDate", str).apply();
        }
        // The animation makes a single pass from 0 to 1 over 400 ms with no repeat. Each frame's
        // value goes to the rotate listener, and the reveal listener receives the animator
        // lifecycle callbacks.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addUpdateListener(new PreviewRotateAnimationListener(todayViewHolder));
        ofFloat.addListener(new GiftRevealEndListener(todayViewHolder));
        ofFloat.setDuration(400);
        ofFloat.setRepeatCount(0);
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(0f, 1f).apply {\n                addUpdateListener {\n                    val value = it.animatedValue as Float\n\n                    if (ivGiftPreview.width > 0) {\n                        ivGiftPreview.scaleX = value\n                        ivGiftPreview.scaleY = value\n                        ivGiftPreview.pivotX = 0.5f * ivGiftPreview.width\n                        ivGiftPreview.pivotY = 0.5f * ivGiftPreview.height\n                        ivGiftPreview.rotation = 180 + 180 * value\n                    }\n                }\n                addListener(object: Animator.AnimatorListener {\n                    override fun onAnimationRepeat(animation: Animator?) {}\n\n                    override fun onAnimationEnd(animation: Animator?) {\n                        vgNotOpen.visibility = View.GONE\n                        ivGiftPreview.visibility = View.GONE\n                    }\n\n                    override fun onAnimationCancel(animation: Animator?) {\n                        vgNotOpen.visibility = View.GONE\n                        ivGiftPreview.visibility = View.GONE\n                    }\n\n                    override fun onAnimationStart(animation: Animator?) {}\n                })\n                duration = 400\n                repeatCount = 0\n            }");
        // The preference write comes before the start, so the date is stored even if the animation
        // is later cancelled.
        ofFloat.start();
        EventTracker.Companion companion = EventTracker.COMPANION;
        // The event bundle carries only the holder's id, under cardName.
        Bundle bundle = new Bundle();
        bundle.putString("cardName", todayViewHolder.getId());
        companion.logEvent("Daily_RecommendImage_onClick", bundle);
    }
}
