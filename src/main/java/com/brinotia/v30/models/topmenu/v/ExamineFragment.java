/*
 * Shows an item's report page in an X5 WebView. It reads the DataBean from the fragment's
 * arguments, turns reportUrl into a full URL with factoryId and auditTime parameters, and hands
 * that URL and a script to X5Utils along with the progress bar. The web view is handed to
 * X5Utils.clearWebView when the fragment is destroyed.
 */
package com.brinotia.v30.models.topmenu.v;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.garrilor.common.utils.L;
import com.garrilor.lib_webview.X5Utils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.tencent.smtt.sdk.WebView;

public class ExamineFragment extends Fragment{

    private WebView webView;
    private ProgressBar progressBar;

    private BacklogDataModel.DataBean data;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examine, container, false);
        webView = view.findViewById(R.id.web_examine);
        progressBar = view.findViewById(R.id.progressBar);

        initData();
        return view;
    }

    /**
     * Defines and runs setDisplay. It takes the first element with class fine-font, climbs four
     * parent levels and hides that ancestor with display none.
     */
    private String js = "JavaScript:function setDisplay(){" +
            "let btnDom = document.getElementsByClassName('fine-font')[0];" +
            "let btnDomParents = btnDom.parentNode.parentNode.parentNode.parentNode;" +
            "btnDomParents.style.display = 'none';" +
            "}" +
            "setDisplay()";
    private void initData() {
        // ExamineActivity.initFragment puts the DataBean in these arguments under "data". Nothing
        // is loaded when it is null.
        data = getArguments().getParcelable("data");
        if (data != null) {
            // Swaps op=write for op=h5 and then appends two parameters. For example, a reportUrl
            // of "/r?op=write" with creDept "D1" and reportTime "T" becomes
            // "/r?op=h5&factoryId=D1&auditTime=T" after the fixed host.
            String replace = data.reportUrl.replace("op=write", "op=h5");
            String url = "http://reports.example:82"+replace + "&factoryId=" + data.creDept+"&auditTime="+data.reportTime;
            L.e("url="+url);
            X5Utils.initWebView2(webView,url, progressBar,js);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is only set in onCreateView, and the same field is passed here on destroy.
        X5Utils.clearWebView(webView);
    }


}
