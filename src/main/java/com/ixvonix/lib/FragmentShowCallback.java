/*
 * Wraps an optional listener for AdManager.showAdFromFragment, forwarding each event only when the
 * listener is non-null. Unlike ShowCallback, it has no onLoadError override.
 */
package com.ixvonix.lib;

/**
 * Fragment 版本的 ShowCallback。
 */
public final class FragmentShowCallback extends AdUtils.AdListener {
    public final AdUtils.AdListener listener;
    public final String adPlace;

    public FragmentShowCallback(AdUtils.AdListener listener, String adPlace) {
        this.listener = listener;
        this.adPlace = adPlace;
    }

    @Override public void onShow()    { if (listener != null) listener.onShow(); }
    @Override public void onDismissed() { if (listener != null) listener.onDismissed(); }
    @Override public void onClose()     { if (listener != null) listener.onClose(); }
    @Override public void onReward(int amount, String type) { if (listener != null) listener.onReward(amount, type); }
    @Override public void onError(String message) { if (listener != null) listener.onError(message); }
    @Override public void onLoaded(Object ad)     { if (listener != null) listener.onLoaded(ad); }
    @Override
    public void onClick() {
        if (listener != null) listener.onClick();
        // The click event, built from "Inter", the place suffix and "_Click", is logged for known
        // places even when listener is null, because the logging sits outside the null check.
        String suffix = AdManager.INSTANCE.getAdPlaceSuffix(adPlace);
        if (suffix != null) {
            CommonUtils.logEvent("adType", "admob", EventTracker.COMPANION,
                    CommonUtils.concat("Inter", suffix, "_Click"));
        }
    }
}
