// Stand-in for Adjust's com.adjust.sdk.AdjustAttribution (Adjust SDK, not served): the install attribution an
// attribution listener receives (none arrives here).
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
}
