/*
 * An empty-state panel with a title, a subtitle and a button, inflated from the no-data layout.
 * The constructor binds the three text views and, when theming is on, recolours the text and swaps
 * in themed image and button resources. Callers then fill in the text and attach the button's
 * click handler.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.ThemeConfig;
import kotlin.jvm.internal.Intrinsics;

public final class NoDataView extends ConstraintLayout {
    /**
     * These are public so callers can style or change the views directly as well as through the
     * setters below.
     */
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView buttonView;

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToRoot true the layout's views become children of this view, so findViewById
        // below searches them.
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);

        View view = findViewById(R.id.tv_no_data_title);
        // This throws if the layout lacks the id, so the layout and these ids must stay in step.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_no_data_title)");
        titleView = (AppCompatTextView) view;

        view = findViewById(R.id.tv_no_data_subtitle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_no_data_subtitle)");
        subtitleView = (AppCompatTextView) view;

        view = findViewById(R.id.tv_no_data_button);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_no_data_button)");
        buttonView = (AppCompatTextView) view;

        // Text colour, image and button background change only when theming is enabled. Otherwise
        // the layout's own values stay.
        if (ThemeConfig.getEnabled()) {
            Resources res = context.getResources();
            // The return value is not used here. The resource ids below are fixed whatever the
            // theme.
            ThemeConfig.currentTheme();
            int textColor = res.getColor(R.color.no_data_view_text_color);
            titleView.setTextColor(textColor);
            subtitleView.setTextColor(textColor);

            ThemeConfig.currentTheme();
            int imageId = R.drawable.img_empty;
            ((AppCompatImageView) findViewById(R.id.iv_no_data_image)).setImageResource(imageId);

            ThemeConfig.currentTheme();
            int id = R.drawable.bg_no_data_button;
            buttonView.setBackgroundResource(id);
        }
    }

    public NoDataView(Context context) {
        this(context, null, 0);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both arguments must be string resource ids, and each text view is set from its own id.
     */
    public final void setTitleAndSubtitle(@StringRes int title, @StringRes int subtitle) {
        titleView.setText(getContext().getString(title));
        subtitleView.setText(getContext().getString(subtitle));
    }

    /**
     * The listener goes on the button view only, so taps elsewhere on the panel do not fire it.
     */
    public final void setButtonOnClickListener(final OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        buttonView.setOnClickListener(listener);
    }
}
