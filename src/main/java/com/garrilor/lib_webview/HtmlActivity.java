/*
 * Shows a web page under a toolbar. One of the actionStart overloads packs the title, address,
 * zoom flag and optional script into an Intent, and onCreate reads them back to set the toolbar
 * title and hand the web view to X5Utils. With a non-empty script, initWebView2 runs that script
 * after each page finishes loading; otherwise initWebView just loads the page. onDestroy passes
 * the same web view to X5Utils.clearWebView, so the view is released when the screen goes away.
 */
package com.garrilor.lib_webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页界面:标题栏显示传入的标题,下方网页加载传入的地址。
 * 传入js时,每次页面加载完成后执行该脚本;supportZoom为false时网页不能缩放(默认可以)。
 */
public class HtmlActivity extends AppCompatActivity {

    /**
     * These are the Intent extra keys. actionStart writes them and onCreate reads them, so both
     * sides must use these same constants.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SUPPORT_ZOOM = "supportZoom";
    private static final String EXTRA_JS = "js";

    private WebView webView;

    public static void actionStart(Context context, String title, String url) {
        actionStart(context, title, url, true, null);
    }

    public static void actionStart(Context context, String title, String url, String js) {
        actionStart(context, title, url, true, js);
    }

    public static void actionStart(Context context, String title, String url, boolean supportZoom) {
        actionStart(context, title, url, supportZoom, null);
    }

    /**
     * Every other overload ends here, with zoom defaulting to true and the script to null when
     * they are not given. A null js is still put into the Intent and reads back as null.
     */
    public static void actionStart(Context context, String title, String url, boolean supportZoom, String js) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SUPPORT_ZOOM, supportZoom);
        intent.putExtra(EXTRA_JS, js);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity);
        Intent intent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(intent.getStringExtra(EXTRA_TITLE));

        webView = findViewById(R.id.web);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        String url = intent.getStringExtra(EXTRA_URL);
        String js = intent.getStringExtra(EXTRA_JS);
        // TextUtils.isEmpty treats both null and "" as no script, so an empty string takes the
        // plain path instead of running an empty script after each load.
        if (TextUtils.isEmpty(js)) {
            X5Utils.initWebView(webView, url, progressBar);
        } else {
            X5Utils.initWebView2(webView, url, progressBar, js);
        }
        // The default of true matches the overloads that take no supportZoom. Built-in zoom
        // follows the same flag, while the on-screen zoom buttons are hidden either way.
        boolean supportZoom = intent.getBooleanExtra(EXTRA_SUPPORT_ZOOM, true);
        webView.getSettings().setSupportZoom(supportZoom);
        webView.getSettings().setBuiltInZoomControls(supportZoom);
        webView.getSettings().setDisplayZoomControls(false);
    }

    @Override
    protected void onDestroy() {
        // clearWebView detaches and destroys the view, so webView must not be touched after this.
        super.onDestroy();
        X5Utils.clearWebView(webView);
    }
}
