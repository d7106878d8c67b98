/*
 * Text view whose setBackgroundColor paints an oval of the given color instead of a rectangle.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.DefaultConstructorMarker;


public final class CircleTextView extends AppCompatTextView {

	public CircleTextView(Context context) {
		this(context, null, 0, 6, null);
	}

	public CircleTextView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0, 4, null);
	}

	// Bits of mask mark which of attributeSet and defStyleAttr fall back to their defaults.
	public CircleTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public CircleTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		// The defStyleAttr argument is not passed on to the superclass.
		super(context, attributeSet);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Each call replaces the background with a new oval drawable that fills the view's bounds,
		// so the shape is a circle only when width and height are equal.
		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		shapeDrawable.getPaint().setColor(color);
		setBackground(shapeDrawable);
	}
}
