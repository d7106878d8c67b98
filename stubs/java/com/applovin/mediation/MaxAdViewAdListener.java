// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdViewAdListener (AppLovin SDK 9.x, not served): what a
// banner load reports; here always onAdLoadFailed with NO_FILL (204).
package com.applovin.mediation;

public interface MaxAdViewAdListener {
    void onAdLoadFailed(String adUnitId, int errorCode);
}
