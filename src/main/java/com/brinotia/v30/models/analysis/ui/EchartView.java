package com.brinotia.v30.models.analysis.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.abel533.echarts.json.GsonOption;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView that shows assets/echarts.html, a page holding one ECharts instance. load() opens the
 * page; once it has finished loading (see WebChromeClient.onProgressChanged), an option built by
 * EchartOptionUtil or EchartOptionUtil2 is drawn with refreshEchartsWithOption.
 */
public class EchartView extends WebView {
    private static final String PAGE_URL = "file:///android_asset/echarts.html";

    public EchartView(Context context) {
        this(context, null);
    }

    public EchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 加载图表页面
     */
    public void load() {
        loadUrl(PAGE_URL);
    }

    /**
     * 刷新图表. The option's JSON is handed to the page's loadEcharts as an object literal, which
     * replaces whatever the chart showed before.
     */
    public void refreshEchartsWithOption(GsonOption option) {
        evaluateJavascript("loadEcharts(" + option.toString() + ");", null);
    }
}
