/*
 * A tab made of two icons, a text label, a new-label badge and a red dot, all inflated from one
 * layout in the constructor and held in final fields. setActivated switches between the two looks:
 * it shows either the activated icon or the inactivated container and passes the state on to the
 * label. The label takes its color from the ColorStateList built by setTabTextColors. The
 * remaining setters each write straight to a single view.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.FeatureFlags;

public final class TaskListContainerTabView extends LinearLayout {

    public void setTabIcons(@DrawableRes int activated, @DrawableRes int inactivated) {
        // FeatureFlags.refresh runs before each of the two image loads, not once for both.
        FeatureFlags.refresh();
        activatedIcon.setImageResource(activated);
        FeatureFlags.refresh();
        inactivatedIcon.setImageResource(inactivated);
    }

    public void setTabTextColors(@ColorInt int activated, @ColorInt int inactivated) {
        // Order matters: a ColorStateList takes the first matching state set, and the empty set
        // matches any state, so it must stay last or the activated color would never be chosen.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_activated},
                new int[]{},
        };
        int[] colors = new int[]{
                activated,
                inactivated,
        };
        ColorStateList stateList = new ColorStateList(states, colors);
        tabText.setTextColor(stateList);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        activatedIcon.setVisibility(activated ? View.VISIBLE : View.GONE);
        inactivatedContainer.setVisibility(activated ? View.GONE : View.VISIBLE);
        // Without this call the label keeps its old activated state and shows the wrong color from
        // the list set by setTabTextColors.
        tabText.setActivated(activated);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setNewLabelVisibility(int visibility) {
        newLabel.setVisibility(visibility);
    }

    public void setRedDotVisibility(int visibility) {
        redDot.setVisibility(visibility);
    }

    public void setTabText(@StringRes int textRes) {
        tabText.setText(textRes);
    }

    @NonNull
    public final AppCompatImageView activatedIcon;
    @NonNull
    public final AppCompatImageView inactivatedIcon;
    @NonNull
    public final ViewGroup inactivatedContainer;
    @NonNull
    public final View newLabel;
    @NonNull
    public final View redDot;
    @NonNull
    public final AppCompatTextView tabText;

    public TaskListContainerTabView(@NonNull Context context) {
        this(context, null);
    }

    public TaskListContainerTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListContainerTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_task_list_container_tab, this, true);

        activatedIcon = findViewById(R.id.iv_tab_activated);
        inactivatedIcon = findViewById(R.id.iv_tab_inactivated);
        inactivatedContainer = findViewById(R.id.tab_inactivated_container);
        newLabel = findViewById(R.id.new_label);
        redDot = findViewById(R.id.red_dot);
        tabText = findViewById(R.id.tv_tab);
    }
}
