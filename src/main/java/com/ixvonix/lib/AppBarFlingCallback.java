/*
 * An accessibility command that, when performed, hands its stored coordinator layout, app bar,
 * child view and fling type to the behavior's L method along with a fresh two-element array, then
 * reports the action as handled. All five collaborators are fixed at construction, so one instance
 * serves one app bar and one fling type.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class AppBarFlingCallback implements AccessibilityViewCommand {

    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final View child;
    public final int flingType;

    public AppBarFlingCallback(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View child, int flingType) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.child = child;
        this.flingType = flingType;
    }

    @Override
    public boolean perform(View v, CommandArguments callback) {
        // A new {0, 0} array is built on every perform, so nothing written into it carries over
        // from one call to the next.
        behavior.L(coordinatorLayout, appBarLayout, child, flingType, new int[]{0, 0});
        return true;
    }
}
