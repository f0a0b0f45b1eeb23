/*
 * Displays a report text passed in the intent extra "msg", reusing the daily report layout with
 * its bottom control bar hidden and no edit handling attached. The text is split for display as on
 * the main report screen, but with a single line break after each ';', '。' and ',' instead of
 * double breaks.
 */
package com.brinotia.v30.models.report.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;

public class ReportDetailActivity extends MyBaseActivity {
    private EditText etMsg;
    private RelativeLayout rlBottomControl;

    /**
     * The extra key "msg" must match the key read in initUI.
     */
    public static void actionStart(Context context, String msg) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("msg", msg);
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
        rlBottomControl = findViewById(R.id.rl_bottom_control);
        rlBottomControl.setVisibility(View.GONE);
        String msg = getIntent().getStringExtra("msg");
        // A null or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll(";", ";\r\n")
                    .replaceAll("。", "。\r\n")
                    .replaceAll(",", ",\r\n");
            etMsg.setText(msg);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("日报详情");
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.GONE);
    }
}
