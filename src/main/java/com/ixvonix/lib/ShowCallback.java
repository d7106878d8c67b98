/*
 * Wraps an optional listener for AdManager.showAd, which shares one instance across all attempts
 * in a call. Every event, including onLoadError, is forwarded only when the listener is non-null.
 */
package com.ixvonix.lib;

/**
 * 展示广告回调
 * 将回调转发给外部监听，并上报点击事件
 */
public final class ShowCallback extends AdUtils.AdListener {
    public final AdUtils.AdListener listener;
    public final String adPlace;

    public ShowCallback(AdUtils.AdListener listener, String place) {
        this.listener = listener;
        this.adPlace = place;
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onDismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
        // The click event is logged for known places after forwarding, whether or not a listener
        // was given. For place "hint" the parts are "Inter", "_Hint" and "_Click".
        String suffix = AdManager.INSTANCE.getAdPlaceSuffix(adPlace);
        if (suffix != null) {
            CommonUtils.logEvent("adType", "admob", EventTracker.COMPANION,
                    CommonUtils.concat("Inter", suffix, "_Click"));
        }
    }

    @Override
    public void onLoaded(Object ad) {
        if (listener != null) {
            listener.onLoaded(ad);
        }
    }

    @Override
    public void onReward(int amount, String type) {
        if (listener != null) {
            listener.onReward(amount, type);
        }
    }

    @Override
    public void onError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        if (listener != null) {
            listener.onLoadError(errorCode, message);
        }
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
