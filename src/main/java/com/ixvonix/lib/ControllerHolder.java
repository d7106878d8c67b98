/*
 * Holds one AchievementListViewModel, created on first use. setEnabled forces that creation and
 * then calls loadAchievements with its flag.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ControllerHolder {
    public static final ControllerHolder instance = null;
    public static final Lazy<AchievementListViewModel> lazyController = LazyKt.lazy(ControllerFactory.instance);
    /**
     * The same Lazy object as lazyController, typed raw, so either field yields the same view
     * model.
     */
    public static final Lazy controller = lazyController;

    public static final void setEnabled(boolean z) {
        ((AchievementListViewModel) controller.getValue()).loadAchievements(z);
    }
}
