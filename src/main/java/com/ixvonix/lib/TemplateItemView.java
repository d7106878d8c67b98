/*
 * Template choice item that inflates its own layout, with a thumbnail and a title. setTemplate
 * stores the template and shows its cell count as the title. setRatio scales the title, resizes
 * the thumbnail from a base of 82 by 58 passed through dpToPx, and tints the thumbnail between a
 * fixed gray and the selected color.
 */
package com.ixvonix.lib;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * The entrance view of each template item (thumbnail) in template choice dialog.
 */
public final class TemplateItemView extends ConstraintLayout  {
    public static final int GRAY_TEXT_COLOR = Color.parseColor("#9D999F");
    /**
     * Base thumbnail size, computed once when the class loads; setRatio multiplies both values by
     * the ratio.
     */
    public static final float TEMPLATE_WIDTH = PreferenceUtils.dpToPx(82.0F);
    public static final float TEMPLATE_HEIGHT = PreferenceUtils.dpToPx(58.0F);

    public PaintingTemplate template;
    /**
     * Resolved from a color resource in the constructor, this is the tint the thumbnail reaches
     * when the ratio is 1.
     */
    public final int selectedColor;

    public AppCompatImageView thumbnailView;
    public AppCompatTextView titleView;

    public TemplateItemView(Context context) {
        this(context, null, 0, 4);
    }

    public TemplateItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The bit with value 4 in defStyleRes zeroes defStyleAttr, so the one-argument
        // constructor, which passes 4, uses no default style; attrs is never forwarded to the
        // superclass.
        super(context, (AttributeSet) null, (defStyleRes & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectedColor = ContextCompat.getColor(context, R.color.template_choose_dialog_selected_template);

        // Attaching to this view makes the inflated layout its children, so the findViewById calls
        // below search that layout.
        LayoutInflater.from(context).inflate(R.layout.view_jigsaw_choose_template_item, this, true);
        View thumbnailViewTmp =  findViewById(R.id.iv_choose_template);
        // A missing view id makes the Kotlin check throw, rather than leaving a null field.
        Intrinsics.checkNotNullExpressionValue(thumbnailViewTmp, "findViewById(R.id.iv_choose_template)");
        this.thumbnailView = (AppCompatImageView) thumbnailViewTmp;
        View titleViewTmp = findViewById(R.id.tv_choose_template);
        Intrinsics.checkNotNullExpressionValue(titleViewTmp, "findViewById(R.id.tv_choose_template)");
        this.titleView = (AppCompatTextView) titleViewTmp;
    }

    /**
     * Null until setTemplate is first called.
     */
    public final PaintingTemplate getTemplate() {
        return template;
    }

    /**
     * Scales the title and the thumbnail by the given ratio and tints the thumbnail accordingly.
     */
    public final void setRatio(float ratio) {
        float sideLength;

        titleView.setScaleX(ratio);
        titleView.setScaleY(ratio);

        ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();

        sideLength = TEMPLATE_WIDTH * ratio;
        // Example: a ratio of 0.5 makes the thumbnail TEMPLATE_WIDTH times 0.5 wide and
        // TEMPLATE_HEIGHT times 0.5 high, each rounded to the nearest int.
        params.width = MathKt.roundToInt(sideLength);

        sideLength = TEMPLATE_HEIGHT * ratio;
        params.height = MathKt.roundToInt(sideLength);
        thumbnailView.setLayoutParams(params);

        // Blend from the gray color towards the selected color once the ratio grows above 0.75.
        float fraction = RangesKt.coerceAtLeast((ratio - 0.75F) * 4, 0.0F);
        // fraction stays 0 up to a ratio of 0.75, so the tint is pure gray there. A ratio of 0.875
        // gives 0.5, so each channel sits halfway between gray and selectedColor, and a ratio of 1
        // gives 1, the pure selected color.
        float remaining = 1 - fraction;
        float red = Color.red(GRAY_TEXT_COLOR) * remaining + Color.red(this.selectedColor) * fraction;
        float green = Color.green(GRAY_TEXT_COLOR) * remaining + Color.green(this.selectedColor) * fraction;
        float blue = Color.blue(GRAY_TEXT_COLOR) * remaining + Color.blue(this.selectedColor) * fraction;
        this.thumbnailView.setColorFilter(Color.rgb(MathKt.roundToInt(red),
                MathKt.roundToInt(green), MathKt.roundToInt(blue)));
    }

    public final void setTemplate(PaintingTemplate template) {
        Intrinsics.checkNotNullParameter(template, "template");
        this.template = template;
        // Only the cell count is displayed, and the thumbnail image is not set here.
        titleView.setText(String.valueOf(template.getCellCount()));
    }
}
