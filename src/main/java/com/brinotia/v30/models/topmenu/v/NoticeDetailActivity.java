/*
 * Shows one notice read-only. The title, time, departments and content arrive as string extras and
 * are copied into four text views once, when data is initialised. The toolbar back arrow closes
 * the screen, and the class itself makes no request.
 */
package com.brinotia.v30.models.topmenu.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;

/**
 * @Description：通知公告详情，显示NoticeActivity中被点击的公告
 */
public class NoticeDetailActivity extends MyBaseActivity {
    private TextView toolbarTitle;
    private TextView noticeTitle;
    private TextView noticeTime;
    private TextView noticeDepts;
    private TextView noticeContent;

    @Override
    protected int getRootID() {
        return R.layout.notice_detail_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        LinearLayout llContain = (LinearLayout) findViewById(R.id.ll_contain);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);

        // initData writes into these four fields, so they must be set before it runs.
        noticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        noticeTime = (TextView) findViewById(R.id.tv_notice_time);
        noticeDepts = (TextView) findViewById(R.id.tv_notice_depts);
        noticeContent = (TextView) findViewById(R.id.tv_notice_content);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("公告详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow only finishes this screen, which returns to the screen that started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extras are the ones NoticeActivity puts for the tapped notice.
        Intent intent = getIntent();
        // A missing extra gives null, which the text view shows as empty text, so an incomplete
        // intent leaves blank fields rather than failing.
        noticeTitle.setText(intent.getStringExtra("title"));
        noticeTime.setText(intent.getStringExtra("time"));
        noticeDepts.setText(intent.getStringExtra("depts"));
        noticeContent.setText(intent.getStringExtra("content"));
    }
}
