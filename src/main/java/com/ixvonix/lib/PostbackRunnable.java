/*
 * Fires a postback by calling a JavaScript function in the shared PostbackService web view. The
 * service is initialized first; with no web view the listener gets failure code -1. Otherwise any
 * parameters are appended to the URL, the script runs, and success is reported at once without
 * waiting for the script's result.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinPostbackListener;

import java.util.Map;

public final class PostbackRunnable implements Runnable {
    public final AppLovinPostbackListener listener;
    public final PostbackRequest postback;
    public final AdFetchContext settings;

    public PostbackRunnable(PostbackRequest postback, AppLovinPostbackListener listener, AdFetchContext settings) {
        this.postback = postback;
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public void run() {
        String url = this.postback.url;
        PostbackService.initialize();
        if (PostbackService.webView == null) {
            this.listener.onPostbackFailure(url, -1);
            return;
        }
        Map parameters = this.postback.parameters;
        if (parameters != null) {
            url = StringUtils3.appendParameters(url, parameters, this.settings.getSetting(SettingKeys.POSTBACK_PARAMS_FLAG).booleanValue());
        }
        // The URL is placed inside a single-quoted JavaScript string literal
        String escapedUrl = url != null ? url.replace("\\", "\\\\").replace("'", "\\'") : null;
        String script = Analytics2.concat("al_firePostback('", escapedUrl, "');");
        PostbackService.webView.evaluateJavascript(script, null);
        // Success carries the unescaped URL, not the escaped form that went into the script.
        this.listener.onPostbackSuccess(url);
    }
}
