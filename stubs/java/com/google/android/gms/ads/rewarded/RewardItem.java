// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (play-services-ads, not served):
// the reward a rewarded ad grants (none is ever granted here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
