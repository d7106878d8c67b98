// Stand-in for Adjust's com.adjust.sdk.OnAttributionChangedListener (Adjust SDK, not served): called with a new
// attribution (never, here).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
