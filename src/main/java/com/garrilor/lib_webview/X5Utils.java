/*
 * Prepares a web view to load a page. The settings enable JavaScript, DOM storage and a wide
 * viewport, a WebViewClient runs an optional script after each page finishes, and a
 * WebChromeClient mirrors load progress into a progress bar. initWebView is initWebView2 with no
 * script, and clearWebView is the matching teardown once the view is no longer needed.
 */
package com.garrilor.lib_webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5网页控件工具类:统一设置、加载和释放WebView。
 * 链接在当前控件内打开(WebViewClient默认行为);进度条随加载进度更新,加载完成后隐藏。
 */
public class X5Utils {

    private X5Utils() {
    }

    /**
     * 设置并加载网页
     */
    public static void initWebView(WebView webView, String url, ProgressBar progressBar) {
        initWebView2(webView, url, progressBar, null);
    }

    /**
     * 设置并加载网页,每次页面加载完成后执行js(如"javascript:..."),js为null时不执行
     */
    public static void initWebView2(WebView webView, String url, final ProgressBar progressBar, final String js) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the after-load script in onPageFinished to run. Wide viewport
        // together with overview mode scales the page to fit the view's width.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is loaded as a URL, so it is expected in "javascript:..." form. It
                // runs again on every page finish, including after navigation inside the view.
                if (js != null) {
                    view.loadUrl(js);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides, and any lower value shows it again, so a new navigation
                // brings it back. For example, 40 shows the bar at 40, and a later 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 停止加载并释放WebView:从父布局移除后清空内容和历史再销毁,之后不能再使用
     */
    public static void clearWebView(WebView webView) {
        // Loading is stopped and the view is removed from its parent before destroy, so destroy
        // acts on a detached view.
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
