/*
 * A slide-in panel that lists the jigsaw backgrounds in a RecyclerView and reports the user's
 * pick. The constructor builds two mirrored ValueAnimators whose update listeners drive the slide.
 * It then inflates the panel layout and wires the list to a JigsawBackgroundAdapter, whose pick
 * listener saves the choice and calls back through chooseBackgroundListener. Hiding cancels any
 * show in progress, slides the panel out and leaves the view GONE.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.BackgroundSlideAnimationListener;
import com.ixvonix.lib.BackgroundSlideListener;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.JigsawBackgroundAdapter;
import com.ixvonix.lib.JigsawBackground;

public final class JigsawChooseBackgroundLayout extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * May stay null; BackgroundPickListener checks for null before calling it.
     */
    public JigsawChooseBackgroundLayout.ChooseBackgroundListener chooseBackgroundListener;
    public boolean isShowing;
    /**
     * Runs its value from 1 to 0; hideAnimator runs the reverse range, 0 to 1.
     */
    public final ValueAnimator showAnimator;
    public final ValueAnimator hideAnimator;
    public RecyclerView backgroundList;
    public JigsawBackgroundAdapter adapter;

    public final JigsawChooseBackgroundLayout.ChooseBackgroundListener getChooseBackgroundListener() {
        return chooseBackgroundListener;
    }

    public final void hideWithAnimation() {
        isShowing = false;
        // The slide is reset to its zero-dp start before the hide begins. The show animator is
        // cancelled so its updates cannot fight the hide.
        setTranslationY(PreferenceUtils.dpToPx(0f));
        showAnimator.cancel();
        hideAnimator.start();
    }

    public final void setChooseBackgroundListener(JigsawChooseBackgroundLayout.ChooseBackgroundListener chooseBackgroundListener) {
        this.chooseBackgroundListener = chooseBackgroundListener;
    }

    public JigsawChooseBackgroundLayout(Context context) {
        this(context, null, 0);
    }

    public JigsawChooseBackgroundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawChooseBackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        showAnimator = ValueAnimator.ofFloat(1f, 0f);
        showAnimator.addUpdateListener(new BackgroundSlideAnimationListener(this));
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible as soon as the show starts, before the first frame
                // moves it.
                setVisibility(View.VISIBLE);
            }
        });

        hideAnimator = ValueAnimator.ofFloat(0f, 1f);
        hideAnimator.addUpdateListener(new BackgroundSlideListener(this));
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Both cancel and end leave the panel GONE, so a hide that is cut short still
                // removes it from layout.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });

        LayoutInflater.from(context).inflate(R.layout.layout_jigsaw_choose_background, this, true);

        backgroundList = findViewById(R.id.rv_choose_background);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The orientation passed to the constructor is overridden here. 1 is vertical, used in
        // landscape, and 0 is horizontal, used otherwise.
        layoutManager.setOrientation(PreferenceUtils.isLandscape(context) ? 1 : 0);

        backgroundList.setLayoutManager(layoutManager);
        adapter = new JigsawBackgroundAdapter(context);
        backgroundList.setAdapter(adapter);
        // The adapter is attached to the list before its data and pick listener are set; both are
        // assigned straight to its fields.
        adapter.backgrounds = JigsawBackground.BACKGROUND_LIST.getValue();
        adapter.pickListener = new BackgroundPickListener(context, this);
    }

    /**
     * Notifies about the user action to choose a background.
     */
    public interface ChooseBackgroundListener {
        /**
         * Notifies about the user action to choose a background.
         */
        void onBackgroundChosen(JigsawBackground background);
    }
}
