/*
 * Makes the given WebView visible when run; the host argument is not stored.
 */
package com.ixvonix.lib;

import android.view.View;
import android.webkit.WebView;

public class ShowWebViewRunnable implements Runnable
{
    public final WebView webView;

    public ShowWebViewRunnable(WebViewHost webViewHost, WebView wv)
    { webView = wv; }

    @Override
    public void run()
    {
        // Posting this lets the visibility change happen later on whatever thread runs it.
        webView.setVisibility(View.VISIBLE);
    }
}
