// Stand-in for Google Mobile Ads' com.google.android.gms.ads.reward.RewardItem (play-services-ads <= 19, not served):
// the reward a rewarded video grants (none is ever granted here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();

    String getType();
}
