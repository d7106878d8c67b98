/*
 * A text view subclass that adds nothing to AppCompatTextView except a non-null check on the
 * context.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.Intrinsics;


public final class PromotionPlanContentTextView extends AppCompatTextView {
    public PromotionPlanContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The shorter constructors pass null attributes and style 0, so XML and code creation share
     * one path.
     */
    public PromotionPlanContentTextView(Context context) {
        this(context, null, 0);
    }

    public PromotionPlanContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
