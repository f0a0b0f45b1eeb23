// Stand-in for Tencent X5 (com.tencent.smtt.sdk): page-loading callbacks of a WebView, with the system WebViewClient's defaults.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }
}
