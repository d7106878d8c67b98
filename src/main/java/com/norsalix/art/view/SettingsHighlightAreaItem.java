/*
 * Builds a settings row by inflating a layout into itself and filling its image and check-mark
 * views from XML attributes. The three shorter constructors each delegate down to the
 * four-argument one. That constructor reads the attributes by fixed index and applies them through
 * setMetaphor and setChecked. Then, only when SkinResManager.skinEnabled is on and the row's
 * applySkin value allows it, it calls SkinResManager.prepareResources and swaps in the checked
 * drawable. Afterwards, setChecked changes the check mark, and the getters and setApplySkin only
 * read or write fields.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.SkinResManager;

/**
 * Settings row with an image and a check mark. Attributes are read by index from
 * R.styleable.SettingsHighlightAreaItem, so each index must match that array's order.
 */
public final class SettingsHighlightAreaItem extends ConstraintLayout {

    /**
     * Read once in the constructor to decide the skin step; changing it later with setApplySkin
     * does not re-run that step.
     */
    public boolean applySkin;
    @NonNull
    public final AppCompatImageView metaphorView;
    @NonNull
    public final AppCompatImageView checkedView;
    public int highlightPattern;

    public SettingsHighlightAreaItem(@NonNull Context context) {
        this(context, null);
    }

    public SettingsHighlightAreaItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsHighlightAreaItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public SettingsHighlightAreaItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);

        applySkin = true;

        LayoutInflater.from(context).inflate(R.layout.layout_settings_highlight_area_item, this, true);

        metaphorView = findViewById(R.id.iv_metaphor);
        checkedView = findViewById(R.id.iv_checked);

        // Indexes used below are 0 for applySkin (default true), 1 for checked (default false), 2
        // for the image resource (default the gray icon) and 3 for highlightPattern (default 3),
        // and recycle comes only after the last read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsHighlightAreaItem);
        //set value to display
        setMetaphor(ta.getResourceId(2, R.drawable.icon_settings_highlight_area_gray));
        setChecked(ta.getBoolean(1, false));
        highlightPattern = ta.getInteger(3, 3);
        applySkin = ta.getBoolean(0, true);
        ta.recycle();

        if (SkinResManager.skinEnabled && applySkin) {
            SkinResManager.prepareResources();
            checkedView.setImageResource(R.drawable.icon_settings_checked);
        }
    }

    public boolean getApplySkin() {
        return applySkin;
    }

    public int getHighlightPattern() {
        return highlightPattern;
    }

    public void setApplySkin(boolean applySkin) {
        this.applySkin = applySkin;
    }

    private void setMetaphor(@DrawableRes int metaphor) {
        metaphorView.setImageResource(metaphor);
    }

    public void setChecked(boolean checked) {
        // GONE rather than INVISIBLE, so an unchecked row frees the space the check mark would
        // take.
        checkedView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
