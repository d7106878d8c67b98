/*
 * Promotion row whose icon, title, action text and size come from XML attributes. The title joins
 * the title string, an optional suffix string and, when given, " x " plus a raw string attribute.
 * The large flag picks one of two layouts before the views are looked up.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChristmasPromotionStoreHintsPlanView extends ConstraintLayout {
	public final AppCompatImageView icon;
	public final AppCompatTextView title;
	public final AppCompatTextView action;
	public boolean isLarge;

	public ChristmasPromotionStoreHintsPlanView(Context context) {
		this(context, null, 0, 6, null);
	}

	public ChristmasPromotionStoreHintsPlanView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

	// Bits of mask mark which of attrs and defStyleAttr fall back to their defaults.
	public ChristmasPromotionStoreHintsPlanView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public ChristmasPromotionStoreHintsPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
		// The defStyleAttr argument is not passed on to the superclass.
		super(context, attrs);
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ChristmasPromotionStoreHintsPlanView);
		try {
			// The numbers are indexes into the R.styleable.ChristmasPromotionStoreHintsPlanView
			// attribute array; an unset resource attribute reads as 0.
			int iconResId = obtainStyledAttributes.getResourceId(3, 0);
			int titleResId = obtainStyledAttributes.getResourceId(1, 0);
			String string = obtainStyledAttributes.getString(2);
			int suffixResId = obtainStyledAttributes.getResourceId(5, 0);
			StringBuilder sb = new StringBuilder();
			if (titleResId != 0) {
				sb.append(context.getString(titleResId));
			}
			if (suffixResId != 0) {
				sb.append(context.getString(suffixResId));
			}
			// Example: title "Hints", no suffix and a raw string of "10" give "Hints x 10".
			if (string != null) {
				sb.append(" x ");
				sb.append(string);
			}
			int actionResId = obtainStyledAttributes.getResourceId(0, 0);
			boolean large = obtainStyledAttributes.getBoolean(4, false);
			this.isLarge = large;
			// The layout must be inflated before the views are looked up, and both layouts must
			// define iv_icon, tv_title and tv_action.
			LayoutInflater.from(context).inflate(large ? R.layout.layout_christmas_promotion_store_hints_plan_large : R.layout.layout_christmas_promotion_store_hints_plan, this, true);
			View findViewById = findViewById(R.id.iv_icon);
			this.icon = (AppCompatImageView) findViewById;
			View findViewById2 = findViewById(R.id.tv_title);
			this.title = (AppCompatTextView) findViewById2;
			View findViewById3 = findViewById(R.id.tv_action);
			this.action = (AppCompatTextView) findViewById3;
			this.title.setText(sb.toString());
			setIcon(iconResId);
			setAction(actionResId);
		} finally {
			// Recycling in finally frees the TypedArray even if inflation or a lookup throws.
			obtainStyledAttributes.recycle();
		}
	}

	/**
	 * An id of 0 means the attribute was unset, so the layout's own image stays.
	 */
	private final void setIcon(int resId) {
		if (resId != 0) {
			this.icon.setImageResource(resId);
		}
	}

	/**
	 * As with setIcon, an id of 0 leaves the layout's default action text in place.
	 */
	private final void setAction(int resId) {
		if (resId != 0) {
			this.action.setText(resId);
		}
	}
}
