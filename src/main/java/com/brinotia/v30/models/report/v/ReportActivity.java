/*
 * Shows one daily report loaded through a ReportPresenter, lets the user edit and save its text,
 * and offers a submit button whose label and sent status depend on the report's status and on
 * whether the stored user id is among its audit users. initUI binds the views and starts the load.
 * The public show methods update the screen, and nothing in this class calls them itself. The edit
 * and submit buttons do nothing until showReportInfo has run, because it attaches both listeners
 * and stores the data they read.
 */
package com.brinotia.v30.models.report.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilor.common.utils.DateUtils;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.report.m.ReportInfoResult;
import com.brinotia.v30.models.report.p.ReportPresenter;
import com.pelviza.baselibrary.base.BaseActivity;

public class ReportActivity extends BaseActivity {
    private TextView tvEdit;
    private EditText etMsg;
    private RelativeLayout rlBottomControl;
    private TextView tvNext;
    private ReportPresenter p;

    /**
     * Starts the screen with no extras, so all content comes from the load started in initUI.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.report_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        initToolbar();
        etMsg = findViewById(R.id.et_msg);
        tvEdit = findViewById(R.id.tv_edit);
        tvNext = findViewById(R.id.tv_next);
        rlBottomControl = findViewById(R.id.rl_bottom_control);
        // The presenter is created and the load started only after the views are bound, because
        // the show methods write into those views.
        p = new ReportPresenter(this);
        p.loadReportInfo();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("水厂日报");
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("历史");
        tvRight.setOnClickListener(v -> ReportHistoryListActivity.actionStart(this));
    }


    public void showError(String msg) {
        if (loading != null) {
            loading.dismiss();
        }
        T.showToast(this, msg);
    }

    /**
     * Built on the first showLoading and reused after that. Each dismiss checks for null because a
     * result or error can arrive before any popup was built.
     */
    private LoadingPopupView loading;

    public void showLoading() {
        if (loading == null) {
            loading = new XPopup.Builder(this).asLoading();
        }
        loading.show();
    }

    public void showUploadSuccess() {
        if (loading != null) {
            loading.dismiss();
        }
        T.showToast(this, "提交成功");
        finish();
    }

    public void showSaveSuccess() {
        T.showToast(this, "保存成功");
    }

    /**
     * Kept so the edit listener can read the report's date and status when it saves.
     */
    private ReportInfoResult.Data mData;

    public void showReportInfo(ReportInfoResult.Data data) {
        this.mData = data;
        if (loading != null) {
            loading.dismiss();
        }
        if (!TextUtils.isEmpty(data.reportInfo)) {
            // Example: 'a;b。c,d' becomes 'a;' plus two line breaks, 'b。' plus two line breaks,
            // 'c,' plus one line break, then 'd'. Existing CR LF pairs are removed first so the
            // stored breaks don't stack with the added ones.
            String msg = data.reportInfo.replaceAll("\r\n", "")//去除换行
                    .replaceAll(";", ";\r\n\r\n")//自动分行
                    .replaceAll("。", "。\r\n\r\n")//自动分行
                    .replaceAll(",", ",\r\n");
            etMsg.setText(msg);
        }
        boolean flag = false;//标志当前登录用户是否有审核权限
        String userId = SPHelper.getInstance().getUserId(this);
        if (data.auditUsers != null) {
            for (String id : data.auditUsers) {
                if (TextUtils.equals(userId, id)) {
                    flag = true;
                    break;
                }
            }
        }
        // Without the user in auditUsers, or with a null list, the bottom bar is hidden. An
        // auditor sees it only for status "0" or "1".
        if (flag) {
            //动态控制提交按钮文案
            if (TextUtils.equals("0", data.status)) {
                tvNext.setText("送审");
            } else if (TextUtils.equals("1", data.status)) {
                tvNext.setText("通过");
            } else {
                rlBottomControl.setVisibility(View.GONE);//其他情况下隐藏底部控制栏
            }
        } else {
            rlBottomControl.setVisibility(View.GONE);//没有权限隐藏底部控制栏
        }

        // Toggles between editing and saving. Leaving edit mode strips the CR LF pairs added for
        // display, so the saved text is unbroken again. The date is passed with the source pattern
        // yyyy年MM月dd日 and the target pattern yyyy-MM-dd.
        tvEdit.setOnClickListener(view -> {
            if (etMsg.isEnabled()) {
                etMsg.setEnabled(false);
                tvEdit.setText("编辑");
                if (p != null && mData != null) {
                    Log.e(TAG, "showReportInfo:保存");
                    String msg = etMsg.getText().toString().trim();
                    // Blank text after trimming is not saved, but the field still becomes disabled
                    // and the label switches back.
                    if (TextUtils.isEmpty(msg)) {
                    } else {
                        msg = msg.replaceAll("\r\n", "");//去除换行
                        p.saveReportInfo(msg, DateUtils.date2Date(mData.date, "yyyy年MM月dd日", "yyyy-MM-dd"), mData.status);
                    }
                }
            } else {
                etMsg.setEnabled(true);
                etMsg.requestFocus();
                // Puts the cursor at the end of the current text.
                etMsg.setSelection(etMsg.getText().length());
                tvEdit.setText("保存");
            }
        });
        tvNext.setOnClickListener(view -> {
            if(p!=null){
                // Sends whatever the field holds now, whether or not it was saved through the edit
                // button, with the same status that chose the button's label.
                String msg = etMsg.getText().toString().trim().replaceAll("\r\n", "");//去除换行
                // Statuses other than "0" and "1" send nothing.
                if (TextUtils.equals("0", data.status)) {
                    p.uploadReportInfo(msg,"0");
                } else if (TextUtils.equals("1", data.status)) {
                    p.uploadReportInfo(msg,"1");
                }
            }
        });
    }
}
