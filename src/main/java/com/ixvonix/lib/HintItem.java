package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/**
 * Tag of a store button whose item is earned by watching a rewarded ad (not bought): its
 * merchandise goes back to the caller once the ad paid out.
 */
public final class HintItem {
    public final Merchandise merchandise;

    public HintItem(Merchandise merchandise) {
        this.merchandise = merchandise;
    }
}
