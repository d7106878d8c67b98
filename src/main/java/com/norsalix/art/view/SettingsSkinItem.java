/*
 * Builds a settings row for choosing a skin, reusing the same layout and view ids as the
 * highlight-area row. The constructor reads its attributes by index from
 * Styleables.SettingsSkinItem, sets the image and check mark, and stores the skin number for
 * getSkin. When FeatureFlags.enabled is on, it calls FeatureFlags.refresh before swapping in the
 * checked drawable.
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
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Styleables;

public final class SettingsSkinItem extends ConstraintLayout {

    public int skin;
    @NonNull
    public final AppCompatImageView metaphorView;
    @NonNull
    public final AppCompatImageView checkedView;

    public SettingsSkinItem(@NonNull Context context) {
        this(context, null);
    }

    public SettingsSkinItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsSkinItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.layout_settings_highlight_area_item, this, true);

        metaphorView = findViewById(R.id.iv_metaphor);
        checkedView = findViewById(R.id.iv_checked);

        // Index 0 is the checked state (default false), 1 the image resource (default the gray
        // icon) and 2 the skin number (default 0), so each index must follow the order of
        // Styleables.SettingsSkinItem.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.SettingsSkinItem);
        //set value to display
        setMetaphor(ta.getResourceId(1, R.drawable.icon_settings_highlight_area_gray));
        setChecked(ta.getBoolean(0, false));
        skin = ta.getInteger(2, 0);
        ta.recycle();

        // Unlike the highlight-area row, this step has no per-row attribute to turn it off.
        if (FeatureFlags.enabled) {
            FeatureFlags.refresh();
            checkedView.setImageResource(R.drawable.icon_settings_checked);
        }
    }

    public int getSkin() {
        return skin;
    }

    private void setMetaphor(@DrawableRes int metaphor) {
        metaphorView.setImageResource(metaphor);
    }

    public void setChecked(boolean checked) {
        checkedView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
