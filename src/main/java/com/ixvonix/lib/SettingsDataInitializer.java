package com.ixvonix.lib;

// Supplies the value held by SettingsViewModel's lazy holder.
public final class SettingsDataInitializer extends am3 implements qk3 {
    public static final SettingsDataInitializer INSTANCE = new SettingsDataInitializer();

    @Override
    public Object invoke() {
        // Reads the field on each invoke, so the value reflects the singleton at that moment.
        return PaintingTaskManager2.Companion.getInstance().settings;
    }

    public SettingsDataInitializer() {
        super(0);
    }
}
