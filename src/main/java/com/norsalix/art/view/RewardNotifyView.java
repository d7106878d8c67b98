/*
 * A reward notice that shows a gift count and plays a frame animation. playFlashAnimation starts
 * the flash image's AnimationDrawable and, after roughly one full pass, posts the caller's
 * callback to the view's handler. setNotifyCount formats the count, with a special symbol for an
 * unlimited amount.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;

public final class RewardNotifyView extends ConstraintLayout {
    public final AppCompatImageView flashImage;
    public final AppCompatTextView countText;

    public RewardNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on, so only the attrs reach ConstraintLayout.
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_reward_notify, this, true);

        View view = findViewById(R.id.iv_notify_flash);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_notify_flash)");
        flashImage = (AppCompatImageView) view;

        view = findViewById(R.id.tv_notify_count);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_notify_count)");
        countText = (AppCompatTextView) view;
    }

    public RewardNotifyView(Context context) {
        this(context, null, 0);
    }

    public RewardNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 播放精灵图闪烁动画
     *
     * @param runnable 动画播放完毕后的回调
     */
    public final void playFlashAnimation(@Nullable Runnable runnable) {
        // Only an AnimationDrawable can play. Any other drawable, or none, takes the
        // immediate-callback branch.
        Drawable drawable = flashImage.getDrawable();
        @Nullable final AnimationDrawable animationDrawable =
                (drawable instanceof AnimationDrawable) ? (AnimationDrawable) drawable : null;
        if (animationDrawable != null) {
            int frameCount = animationDrawable.getNumberOfFrames();
            // One pass lasts frame count times the per-frame length resource. For example, 8
            // frames at 100 ms give 800 ms. Per-frame durations in the drawable itself are ignored
            // here.
            int timeMillis = frameCount * getResources().getInteger(R.integer.notify_reward_flash_frame_length);
            animationDrawable.start();

            if (runnable != null) {
                // getHandler returns null when the view is not attached. The animation still
                // starts, but the callback is then never run.
                Handler handler = getHandler();
                if (handler != null) {
                    handler.postDelayed(runnable, timeMillis);
                }
            }
        } else {
            // With no animation to wait for, the callback runs at once, so callers continue either
            // way.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 设置通知的礼物数量
     * @param count 数量
     */
    public final void setNotifyCount(int count) {
        // Integer.MAX_VALUE is treated as unlimited and shown as the infinity sign instead of a
        // number.
        if (count == Integer.MAX_VALUE) {
            countText.setText("\u221E");
        } else {
            // Any other count shows with a plus prefix. For example, 5 becomes "+5", and -3
            // becomes "+-3".
            countText.setText(Intrinsics.stringPlus("+", count));
        }
    }
}
