package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.FinishedBitmapLoader;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reward row with an icon, a description, a coin amount, and an optional progress bar with text.
 */
public final class DailyRewardsItemView extends ConstraintLayout {

    public final static int DEFAULT_VALUE = 0;

    public final AppCompatImageView iconView;

    public final AppCompatTextView descriptionView;

    public final AppCompatTextView coinsAmountView;

    public final AppCompatTextView progressTextView;

    public final ProgressBar progressBar;

    public int rewardAmount;
    public int iconPadding;
    public WeakReference<Bitmap> cachedBitmap;

    public DailyRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DailyRewardsItemView);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttributes(attrs, R.styleable.DailyRewardsItemView)");
        try {
            // A value of -1 marks an absent resource, and the setters below ignore -1.
            int iconResId = a.getResourceId(
                    2, -1);
            int iconBackgroundResId = a.getResourceId(
                    3, -1);
            iconPadding = a.getInteger(
                    4, DEFAULT_VALUE);
            // The integer padding is taken as dp and turned into pixels before it is used on the icon.
            iconPadding = (int) PreferenceUtils.dpToPx(iconPadding);
            int descriptionTextResId = a.getResourceId(
                    1, -1);
            int coinsAmount = a.getInteger(
                    0, DEFAULT_VALUE);
            // The layout must be inflated before the lookups below, and every final view field is
            // assigned in this block.
            LayoutInflater.from(context).inflate(R.layout.layout_daily_rewards_item, this, true);
            View findViewById = findViewById(R.id.iv_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_icon)");
            iconView = (AppCompatImageView) findViewById;
            View findViewById2 = findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_description)");
            descriptionView = (AppCompatTextView) findViewById2;
            View findViewById3 = findViewById(R.id.tv_coins_amount);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_coins_amount)");
            coinsAmountView = (AppCompatTextView) findViewById3;
            View findViewById4 = findViewById(R.id.tv_progress);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_progress)");
            progressTextView = (AppCompatTextView) findViewById4;
            View findViewById5 = findViewById(R.id.progress);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.progress)");
            progressBar = (ProgressBar) findViewById5;
            // Progress bar and text stay hidden until updateProgress is called.
            progressBar.setVisibility(View.GONE);
            progressTextView.setVisibility(View.GONE);

            // These setters run only after all views are bound, since they write to them.
            setIcon(iconResId);
            setIconForeground(iconBackgroundResId);
            setDescriptionText(descriptionTextResId);
            setCoinsAmount(coinsAmount);
        } finally {
            // Recycled in finally so the TypedArray is released even if inflation or a lookup
            // throws.
            a.recycle();
        }
    }

    /**
     * Always shows the bar. showProgress only controls the text.
     */
    public final void updateProgress(int progress, int total, boolean showProgress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(total);
        // The bar value is capped at total, while the text shows raw values. For
        // example, 120 of 100 gives a full bar and the text "120/100".
        int adjustedProgress = progress <= total ? progress : total;
        progressBar.setProgress(adjustedProgress);

        if (showProgress) {
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(progress + "/" + total);
        } else {
            progressTextView.setVisibility(View.GONE);
        }
    }

    public final int getRewardAmount() {
        return this.rewardAmount;
    }

    /**
     * Also updates rewardAmount. setRewardAmount changes only the field and not the text.
     */
    public final void setCoinsAmount(int amount) {
        this.rewardAmount = amount;
        // For example, 5 shows as "x5".
        coinsAmountView.setText(Intrinsics.stringPlus("x", Integer.valueOf(amount)));
    }

    public final void setDescriptionText(int resId) {
        if (resId == -1) {
            return;
        }

        descriptionView.setText(resId);
    }

    public final void setDescriptionText(Spanned text) {
        Intrinsics.checkNotNullParameter(text, "text");
        descriptionView.setText(text);
    }

    public final void setIcon(int resId) {
        if (resId == -1) {
            return;
        }

        AppCompatImageView appCompatImageView = iconView;
        appCompatImageView.setImageResource(resId);
    }

    public final void setIcon(String url) {
        // Loading is posted to the icon's message queue rather than run inline.
        iconView.post(new FinishedBitmapLoader(url, this));
    }

    public final void setIconForeground(int resId) {
        if (resId == -1) {
            return;
        }

        // Padding is applied only together with a background, which insets the image inside it.
        iconView.setBackground(getResources().getDrawable(resId));
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    public final void setRewardAmount(int i) {
        this.rewardAmount = i;
    }

    public DailyRewardsItemView(Context context) {
        this(context, null);
    }
}
