package com.ixvonix.lib;

/**
 * Switch of the Events tab's own top background (R.color.event_fragment_bg_color behind the list).
 * Off in this build: the tab keeps the default background, and there is nothing to load for it.
 */
public final class EventPageConfig {
    public static final boolean isEventTopBackgroundEnable = false;

    private EventPageConfig() {
    }

    /** Reads the tab's background settings before they are applied; this build has none. */
    public static void load() {
    }
}
