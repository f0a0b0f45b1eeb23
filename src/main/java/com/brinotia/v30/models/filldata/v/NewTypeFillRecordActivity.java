/*
 * Shows the stored entries of one filled form for viewing only. The report name and form id come
 * from the intent, and initData asks the presenter for that record once. The presenter answers
 * through showRecord, which fills the RecyclerView, or through the loading, error, empty and
 * success methods, which swap the LoadSir view.
 */
package com.brinotia.v30.models.filldata.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.filldata.adapter.NewTypeRecordAdapter;
import com.brinotia.v30.models.filldata.m.NewTypeFillRecordBean;
import com.brinotia.v30.models.filldata.p.NewTypeFillRecordPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.List;

public class NewTypeFillRecordActivity extends MyBaseActivity {
    private RecyclerView mNewForm;
    private LoadService mLoadService;
    private NewTypeFillRecordPresenter mPresenter;
    private String mReport_name;
    private boolean isRecord = true;

    /**
     * Passes the report name and form id that initData sends to the presenter, and the title shown
     * in the toolbar.
     */
    public static void actionStart(NewTypeFillActivity activity, String report_name, String formId, String name) {
        Intent intent = new Intent(activity, NewTypeFillRecordActivity.class);
        intent.putExtra("report_name", report_name);
        intent.putExtra("id", formId);
        intent.putExtra("title", name);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.new_form_activity;
    }
    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        LinearLayout ll_content = findViewById(R.id.csv);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(ll_content);
        initToolbar();
        // The reload listener is empty, so tapping the error or empty view sends no new request.
        mLoadService = LoadSir.getDefault().register(ll_content, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        mNewForm = findViewById(R.id.rv_new_form);
        mNewForm.setLayoutManager(new LinearLayoutManager(this));
        // The shared layout has a submit button, and hiding it leaves this screen for viewing
        // only.
        findViewById(R.id.bt_submit).setVisibility(View.GONE);
    }

    private void initToolbar() {
        String title = getIntent().getStringExtra("title");

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toobarTitle = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toobarTitle.setText(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both extras go straight to getFillRecord, so the record is fetched once each time the
        // screen is created.
        mReport_name = getIntent().getStringExtra("report_name");
        String id = getIntent().getStringExtra("id");
        mPresenter = new NewTypeFillRecordPresenter(this);
        mPresenter.getFillRecord(mReport_name, id);
    }


    /**
     * Each answer builds a new adapter over the returned list and switches to the success state.
     */
    public void showRecord(List<NewTypeFillRecordBean.DataBean> data) {
        mLoadService.showSuccess();
        NewTypeRecordAdapter adapter = new NewTypeRecordAdapter(this, data);
        mNewForm.setAdapter(adapter);
    }

    public void showLoading() {
        mLoadService.showCallback(LoadingCallback.class);
    }

    public void showError() {
        mLoadService.showCallback(ErrorCallback.class);
    }

    public void showEmpty() {
        mLoadService.showCallback(EmptyCallback.class);
    }

    public void showSuccess() {
        mLoadService.showCallback(SuccessCallback.class);
    }
}
