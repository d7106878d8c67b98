package com.ixvonix.lib;

/**
 * Each invoke returns a new AchievementListViewModel. The Lazy in ControllerHolder calls it at
 * most once.
 */
public final class ControllerFactory extends Lambda implements Function0 {
    public static final ControllerFactory instance = new ControllerFactory();

    public ControllerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AchievementListViewModel();
    }
}
