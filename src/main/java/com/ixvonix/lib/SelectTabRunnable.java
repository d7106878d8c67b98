package com.ixvonix.lib;

import com.google.android.material.tabs.TabLayout;

/**
 * Selects a tab once the tab layout has processed its setup (posted to the layout).
 */
public final class SelectTabRunnable implements Runnable {
    public final TabLayout.Tab tab;

    public SelectTabRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        tab.select();
    }
}
