/*
 * Kotlin no-argument function that builds a fresh AchievementListViewModel on each invoke call.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ControllerFactory extends Lambda<AchievementListViewModel> implements Function0<AchievementListViewModel> {
    public static final ControllerFactory instance = new ControllerFactory();

    public ControllerFactory() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }

    @Override
    public AchievementListViewModel invoke() {
        return new AchievementListViewModel();
    }
}
