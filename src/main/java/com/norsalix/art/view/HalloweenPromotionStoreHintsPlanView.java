/*
 * A store row for a hints plan, inflated with an icon, a title and an action label. Its attributes
 * are read by raw styleable index. The title is built from a title resource, a suffix resource and
 * an optional multiplier string. The highlighted attribute is stored in the public field.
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

import kotlin.jvm.internal.Intrinsics;

public final class HalloweenPromotionStoreHintsPlanView extends ConstraintLayout {

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView actionView;

    public boolean highlighted;

    public HalloweenPromotionStoreHintsPlanView(Context context) {
        this(context, null);
    }

    public HalloweenPromotionStoreHintsPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalloweenPromotionStoreHintsPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.HalloweenPromotionStoreHintsPlanView);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttributes(attrs, R.styleable.HalloweenPromotionStoreHintsPlanView)");
        try {
            // Index 3 is the icon, 1 the title, 2 the multiplier string, 5 the suffix, 0 the
            // action text and 4 the highlighted flag; a resource id of 0 means the attribute is
            // absent.
            int iconRes = a.getResourceId(
                    3, 0);
            int titleRes = a.getResourceId(
                    1, 0);
            String multiply = a.getString(
                    2);
            int suffixRes = a.getResourceId(
                    5, 0);

            // The parts are joined in order and any missing part is skipped; for example, title
            // "Hints" with no suffix and multiplier "10" gives "Hints x 10", and no attributes
            // give an empty title.
            StringBuilder title = new StringBuilder();
            if (titleRes != 0) {
                title.append(context.getString(titleRes));
            }
            if (suffixRes != 0) {
                title.append(context.getString(suffixRes));
            }
            if (multiply != null) {
                title.append(" x ");
                title.append(multiply);
            }

            int actionRes = a.getResourceId(
                    0, 0);
            highlighted = a.getBoolean(
                    4, false);

            // The view fields are assigned only after inflation, so the setters must run after
            // this point.
            LayoutInflater.from(context)
                    .inflate(R.layout.layout_halloween_promotion_store_hints_plan_item, this, true);
            View findViewById = findViewById(R.id.iv_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_icon)");
            iconView = (AppCompatImageView) findViewById;
            View findViewById2 = findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
            titleView = (AppCompatTextView) findViewById2;
            View findViewById3 = findViewById(R.id.tv_action);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_action)");
            actionView = (AppCompatTextView) findViewById3;

            titleView.setText(title.toString());
            setIcon(iconRes);
            setAction(actionRes);
        } finally {
            // Recycled in finally so the TypedArray is released even if inflation throws.
            a.recycle();
        }
    }

    /**
     * A resource id of 0 leaves the layout's default image.
     */
    private void setIcon(int iconRes) {
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
    }

    /**
     * A resource id of 0 leaves the layout's default action text.
     */
    private void setAction(int actionRes) {
        if (actionRes != 0) {
            actionView.setText(actionRes);
        }
    }
}
