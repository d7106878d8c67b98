/*
 * Shows one day of a sign-in reward list and makes it shake while its reward can be claimed. The
 * constructor builds the shake animator, reads day, reward type and reward count from XML,
 * inflates one of two layouts chosen by the type, and fills whichever views that layout contains.
 * The shake loop is driven by isClaimable: attaching starts it, each finished run restarts it
 * while isClaimable still holds and the view is attached, and detaching or markClaimed cancels it.
 * Callers set claimable directly, but the loop only begins in onAttachedToWindow, so setting it
 * after attachment starts nothing until the next attach.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.ShakeUpdateListener;


public final class SignInDayView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public int dayCount;
    public int rewardCount;
    public int rewardType;
    public final ValueAnimator shakeAnimator;

    public ConstraintLayout containerLayout;
    public AppCompatTextView dayText;
    public AppCompatImageView claimedIcon;
    public AppCompatImageView rewardIcon;
    public AppCompatTextView rewardCountText;

    public boolean claimable;
    public boolean claimed;

    private boolean detached;

    public SignInDayView(@NonNull Context context) {
        this(context, null);
    }

    public SignInDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // One run moves through 0, -10, 0, -10, 0 in four linear 250 ms steps; the 100 ms start
        // delay applies on every start, so a full loop cycle takes about 1100 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, -10, 0, -10, 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setStartDelay(100);
        // ShakeUpdateListener receives this view and is called on every animated frame.
        animator.addUpdateListener(new ShakeUpdateListener(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // keep shaking while the reward is still waiting to be claimed
                if (isClaimable() && !detached) {
                    // Restarting here, instead of using a repeat count, re-checks isClaimable and
                    // the attach state before every new cycle.
                    animator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        shakeAnimator = animator;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignInDayView);
        try {
            dayCount = ta.getInteger(R.styleable.SignInDayView_dayCount, DEFAULT_VALUE);
            rewardType = ta.getInt(R.styleable.SignInDayView_rewardType, 0);
            rewardCount = ta.getInteger(R.styleable.SignInDayView_rewardCount, DEFAULT_VALUE);
        } finally {
            ta.recycle();
        }

        // Type 2 uses the skin layout and any other value the reward layout. Each view looked up
        // below is null-checked before use, and a missing reward icon also makes isClaimable
        // false.
        final int layoutId;
        if (rewardType == 2) {
            layoutId = R.layout.layout_sign_in_day_skin;
        } else {
            layoutId = R.layout.layout_sign_in_day_reward;
        }
        LayoutInflater.from(context).inflate(layoutId, this, true);

        containerLayout = findViewById(R.id.cl_container);
        dayText = findViewById(R.id.tv_day);
        claimedIcon = findViewById(R.id.iv_claimed);
        rewardIcon = findViewById(R.id.iv_reward);
        rewardCountText = findViewById(R.id.tv_reward_count);

        if (dayText != null) {
            dayText.setText(getContext().getString(R.string.sign_in_dialog_day, dayCount));
        }

        int diamondResId = 0;
        // Type 0 picks a diamond image by count: 41 or more gives ic_diamond_3, 21 to 40 gives
        // ic_diamond_2, and 20 or less gives ic_diamond_1 (for example 25 gives ic_diamond_2).
        // Type 1 uses the hint image, and any other type leaves the resource id at 0.
        switch (rewardType) {
            case 0: {
                if (rewardCount > 40) {
                    diamondResId = R.drawable.ic_diamond_3;
                } else if (rewardCount > 20) {
                    diamondResId = R.drawable.ic_diamond_2;
                } else {
                    diamondResId = R.drawable.ic_diamond_1;
                }
                break;
            }
            case 1: {
                diamondResId = R.drawable.ic_sign_in_reward_hint;
                break;
            }
        }
        if (rewardIcon != null) {
            rewardIcon.setImageResource(diamondResId);
        }
        if (rewardCountText != null) {
            rewardCountText.setText(context.getString(R.string.sign_in_dialog_reward_count, rewardCount));
        }
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public boolean isClaimable() {
        // Type 2 days never count as claimable, so they never shake.
        return claimable && !claimed
                && rewardType != 2
                && rewardIcon != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // The isStarted check keeps a re-attach during a running or still-delayed cycle from
        // starting the animator a second time.
        if (isClaimable() && !shakeAnimator.isStarted()) {
            shakeAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before cancel() so onAnimationEnd does not restart the loop.
        detached = true;
        shakeAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void markClaimed() {
        // Setting claimed first makes isClaimable false, so the cancel below ends the loop without
        // onAnimationEnd starting it again.
        claimed = true;
        shakeAnimator.cancel();
        if (containerLayout != null) {
            containerLayout.setBackgroundResource(R.drawable.bg_sign_in_day_claimed);
        }
        if (rewardCountText != null) {
            rewardCountText.setTextColor(Color.WHITE);
        }
        if (claimedIcon != null) {
            claimedIcon.setVisibility(View.VISIBLE);
        }
        if (dayText != null) {
            dayText.setVisibility(View.GONE);
        }
    }
}
