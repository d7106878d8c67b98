package com.ixvonix.lib;

import android.app.Activity;

/**
 * Loads and shows ads by placement name (AdPlacementManager). AdHelper fills in the arguments a
 * caller leaves out.
 */
public interface AdLoader {
    void load(Activity activity, String adPlacement, boolean flag, boolean force);

    AdPlacementBase show(String adPlacement, boolean force, AdUtils.AdListener adCallback);
}
