/*
 * Runnable that applies a bottom app bar's computed horizontal translation to its action menu view
 * when run.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarTranslateRunnable implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView view;
    public final int offset;
    public final boolean animate;

    public BottomAppBarTranslateRunnable(BottomAppBar bar, ActionMenuView view, int offset, boolean animate) {
        this.bar = bar;
        this.view = view;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        // The translation is computed from the bar's state at run time, using the stored offset
        // and animate flag, and is set at once.
        view.setTranslationX(bar.getActionMenuViewTranslationX(view, offset, animate));
    }
}
