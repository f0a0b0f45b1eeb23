// Stand-in for Tencent X5 (com.tencent.smtt.sdk): progress callback of a WebView, with the system WebChromeClient's defaults.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /**
     * newProgress runs from 0 to 100.
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
