/*
 * Runnable that tells a postback listener the given URL succeeded. Any Throwable from the listener
 * is caught and logged together with the URL, so it never propagates to the thread running this
 * task.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinPostbackListener;

public final class PostbackSuccessTask implements Runnable {
    public final AppLovinPostbackListener listener;
    public final String url;

    public PostbackSuccessTask(AppLovinPostbackListener appLovinPostbackListener, String str) {
        this.listener = appLovinPostbackListener;
        this.url = str;
    }

    @Override
    public void run() {
        try {
            this.listener.onPostbackSuccess(this.url);
        } catch (Throwable th) {
            AppLogger.error("ListenerCallbackInvoker", StringUtils.newBuilder("Unable to notify AppLovinPostbackListener about postback URL (").append(this.url).append(") executed").toString(), th);
        }
    }
}
