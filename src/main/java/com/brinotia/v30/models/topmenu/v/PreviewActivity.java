/*
 * Previews a report in a WebView and confirms the signature for it. The report comes from a
 * BacklogDataModel.DataBean extra, and a script hides the page's button area. The report URL is
 * rebuilt for the h5 view with signState=1 and loaded through X5Utils together with that script.
 * Tapping "确认" posts the signature address, report fields and current node as JSON with signState
 * "2". On success the activity returns RESULT_OK with isOk=true and finishes. On failure it shows
 * a toast and stays open.
 */
package com.brinotia.v30.models.topmenu.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.garrilor.lib_webview.X5Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.m.UploadSignaturePathResult;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class PreviewActivity extends MyBaseActivity {
    private LoadingPopupView loadingPopupView;
    private WebView webView;
    private ProgressBar progressBar;
    //隐藏页面中按钮所在的区域
    private String js = "JavaScript:function setDisplay(){" +
            "let btnDom = document.getElementsByClassName('fine-font')[0];" +
            "let btnDomParents = btnDom.parentNode.parentNode.parentNode.parentNode;" +
            "btnDomParents.style.display = 'none';}" +
            "setDisplay()";
    private BacklogDataModel.DataBean data;
    private String signatureAdress;

    /**
     * The caller must be an Activity, because the result comes back to its onActivityResult under
     * request code 259.
     */
    public static void actionStart(Activity context, BacklogDataModel.DataBean data, String signatureAdress) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("signatureAdress", signatureAdress);
        context.startActivityForResult(intent,259);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        data = getIntent().getParcelableExtra("data");
        signatureAdress = getIntent().getStringExtra("signatureAdress");
        // Only the first part of reportUrl changes from op=write to op=h5. Example: a path
        // "/view?op=write&id=5" becomes "/view?op=h5&id=5", then factoryId, auditTime and
        // signState=1 are appended.
        String replace = data.reportUrl.replace("op=write", "op=h5");
        String s = "http://reports.example:82" + replace + "&factoryId=" + data.creDept + "&auditTime=" + data.reportTime + "&signState=1";
        Log.e(TAG, "url: " + s);
        X5Utils.initWebView2(webView, s, progressBar, js);
    }

    private void initToolbar(Toolbar toolbar) {
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("预览");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener((v -> {
            finish();
        }));
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确认");
        tvRight.setOnClickListener((view -> {
            //上传路径
            Integer node = Integer.valueOf(data.currentNode);
            BacklogDataModel.DataBean.AllNodeBean nodeBean = data.allNode.get(node);
            // The upload sends the original reportUrl, not the rewritten preview URL.
            uploadSignaturePath(signatureAdress, data.reportUrl, data.reportName, data.reportTime, data.creDept, nodeBean.node);


        }));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        X5Utils.clearWebView(webView);
    }


    public void uploadSignaturePath(String signatureAdress, String reportAdress, String reportName, String time, String factoryid, String node) {
        // The parameters travel as one JSON string built by Gson from this map, not as separate
        // form fields.
        Map<String, String> param = new HashMap<>();
        param.put("signatureAdress", signatureAdress);
        param.put("reportAdress", reportAdress);
        param.put("reportName", reportName);
        param.put("time", time);
        param.put("factoryid", factoryid);
        param.put("node", node);
        param.put("signState", "2");
        HttpHelper.getInstance().uploadSignaturePath(new Gson().toJson(param), this, new HttpCallback<UploadSignaturePathResult>() {
            @Override
            public void onSucess(UploadSignaturePathResult data) {
                L.e("路径上传成功");
                showSucess();
            }

            @Override
            public void onError() {
                showError();
            }
        });
    }


    public void showLoading() {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(this).asLoading();
        }
        loadingPopupView.show();
    }

    /**
     * The popup is dismissed only if showLoading created it earlier.
     */
    public void showError() {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        T.showToast(this, "连接失败，请检查网络设置");
    }

    /**
     * Returns the result to the caller that used request code 259, then closes the preview.
     */
    public void showSucess() {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        Intent intent=new Intent();
        intent.putExtra("isOk",true);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
