/*
 * A framed button that reads an icon and a text resource from its XML attributes, inflates its
 * layout into itself, and applies both to the inner views.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.Styleable;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHintButtonView extends FrameLayout {
    public PurchaseHintButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed to FrameLayout. It is used only for attribute lookup below.
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // The style attribute is used only here, where it supplies defaults for the icon and text
        // attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.PurchaseHintButtonView, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(a,
                "context.obtainStyledAttributes(attrs,\n                R.styleable.PurchaseHintButtonView, defaultStyleAttr, 0)");
        // Index 0 holds the icon and index 1 the text. A missing attribute reads as 0.
        @DrawableRes final int iconId = a.getResourceId(0, 0);
        @StringRes final int textId = a.getResourceId(1, 0);
        // The TypedArray is recycled right after both ids are read, before inflation.
        a.recycle();

        // Inflating with a root attaches the views and returns that root, so child is this view,
        // and the lookups below search its new children.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_purchase_hints_button, this);
        View view = child.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(view, "content.findViewById(R.id.icon)");

        ImageView icon = (ImageView)view;
        view = child.findViewById(R.id.text);

        Intrinsics.checkNotNullExpressionValue(view, "content.findViewById(R.id.text)");
        TextView text = (TextView)view;

        icon.setImageResource(iconId);
        // A textId of 0 would make setText throw Resources.NotFoundException, so the text is set
        // only when one is given. An iconId of 0 just leaves the icon empty.
        if (textId != 0) {
            text.setText(textId);
        }
    }

    public PurchaseHintButtonView(Context context) {
        this(context, null, 0);
    }

    public PurchaseHintButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
