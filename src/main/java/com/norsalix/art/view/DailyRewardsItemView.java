/*
 * A compound row for one daily reward, inflated with an icon, a description, a coin count, a
 * progress bar and a progress label. The constructor reads styled attributes and applies them
 * through the same setters that callers use, then keeps the progress views hidden until
 * updateProgress shows them. rewardAmount holds the last coin amount: setCoinsAmount also updates
 * the label, while setRewardAmount changes only the field. The icon can come from a resource or,
 * through setIcon(String), from a FinishedBitmapLoader posted to the icon view.
 */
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

public final class DailyRewardsItemView extends ConstraintLayout {

    /**
     * Fallback for the integer attributes, the icon inset and the coin amount.
     */
    public final static int DEFAULT_VALUE = 0;

    public final AppCompatImageView iconView;

    public final AppCompatTextView descriptionView;

    public final AppCompatTextView coinsAmountView;

    public final AppCompatTextView progressTextView;

    public final ProgressBar progressBar;

    public int rewardAmount;
    /**
     * Held in pixels and applied only when setIconForeground sets a background.
     */
    public int iconPadding;
    public WeakReference<Bitmap> cachedBitmap;

    public DailyRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DailyRewardsItemView);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttributes(attrs, R.styleable.DailyRewardsItemView)");
        try {
            // -1 marks an absent resource attribute; the setters return early on it and leave the
            // layout's own content.
            int iconResId = a.getResourceId(
                    R.styleable.DailyRewardsItemView_iconArt, -1);
            int iconBackgroundResId = a.getResourceId(
                    R.styleable.DailyRewardsItemView_iconBackground, -1);
            iconPadding = a.getInteger(
                    R.styleable.DailyRewardsItemView_iconInset, DEFAULT_VALUE);
            // The integer padding is taken as dp and turned into pixels before it is used on the icon.
            iconPadding = (int) PreferenceUtils.dpToPx(iconPadding);
            int descriptionTextResId = a.getResourceId(
                    R.styleable.DailyRewardsItemView_descriptionText, -1);
            int coinsAmount = a.getInteger(
                    R.styleable.DailyRewardsItemView_coinsAmount, DEFAULT_VALUE);
            // The layout must be inflated before the lookups below, and the final view fields must
            // be assigned before the setters at the end of this block use them.
            LayoutInflater.from(context).inflate(R.layout.layout_daily_rewards_item, this, true);
            View view = findViewById(R.id.iv_icon);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_icon)");
            iconView = (AppCompatImageView) view;
            view = findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_description)");
            descriptionView = (AppCompatTextView) view;
            view = findViewById(R.id.tv_coins_amount);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_coins_amount)");
            coinsAmountView = (AppCompatTextView) view;
            view = findViewById(R.id.tv_progress);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_progress)");
            progressTextView = (AppCompatTextView) view;
            view = findViewById(R.id.progress);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.progress)");
            progressBar = (ProgressBar) view;
            // The progress bar and its label stay hidden until updateProgress is called.
            progressBar.setVisibility(View.GONE);
            progressTextView.setVisibility(View.GONE);

            setIcon(iconResId);
            // Uses iconPadding, so the dp-to-pixel conversion above must happen before this call.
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
     * Each call makes the bar visible and sets its max to total; showProgress controls only the
     * text label.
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

    public final void setCoinsAmount(int amount) {
        this.rewardAmount = amount;
        // The label is "x" followed by the amount; for example, 50 gives "x50".
        coinsAmountView.setText(Intrinsics.stringPlus("x", amount));
    }

    public final void setDescriptionText(int resId) {
        if (resId == -1) {
            return;
        }

        descriptionView.setText(resId);
    }

    /**
     * The Spanned overload keeps any styling spans in the text.
     */
    public final void setDescriptionText(Spanned text) {
        Intrinsics.checkNotNullParameter(text, "text");
        descriptionView.setText(text);
    }

    public final void setIcon(int resId) {
        if (resId == -1) {
            return;
        }

        iconView.setImageResource(resId);
    }

    public final void setIcon(String url) {
        // Posted to the icon view's message queue, so the loader runs later on the UI thread and
        // not inside this call.
        iconView.post(new FinishedBitmapLoader(url, this));
    }

    public final void setIconForeground(int resId) {
        if (resId == -1) {
            return;
        }

        // The drawable sits behind the image, and the equal padding on all four sides insets the
        // image inside it.
        iconView.setBackground(getResources().getDrawable(resId));
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    /**
     * Changes only the stored amount; the coin label keeps its old text.
     */
    public final void setRewardAmount(int amount) {
        this.rewardAmount = amount;
    }

    public DailyRewardsItemView(Context context) {
        this(context, null);
    }
}
