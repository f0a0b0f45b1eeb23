/*
 * Shows one broadcast record's details and lets the user submit it for audit. initUI finds the
 * views and registers the content container with LoadSir. initData reads the record id from the
 * intent and asks RecordDetailPresenter to load it. The presenter reports back through
 * showRecordDetail or the showEmpty, showError and showLoading methods, each of which swaps what
 * the container displays. onDestroy hands teardown to the presenter.
 */
package com.brinotia.v30.models.broadcast.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.broadcast.m.RecordDetailModel;
import com.brinotia.v30.models.broadcast.p.RecordDetailPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

public class RecordDetailsActivity extends MyBaseActivity {

    private TextView recipientName, recordContent, recordTime, toolbarTitle;
    private Button btSave;
    private RecordDetailPresenter presenter;
    private LoadService loadService;
    private RelativeLayout container;


    @Override
    protected int getRootID() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        container = findViewById(R.id.rl_contain);
        // The 1080 by 1920 reference size is set before AutoUtils.auto runs on the container.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(container);
        // LoadSir wraps the container so that the show methods below can replace its content with
        // loading, empty or error layouts. The service must exist before the presenter calls back.
        loadService = LoadSir.getDefault().register(container);


        // Only the dash view is drawn in a software layer; the rest of the screen keeps its
        // default layer type.
        findViewById(R.id.view_dash).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recipientName = findViewById(R.id.tv_recipient_name);
        recordContent = findViewById(R.id.tv_record_content);
        recordTime = findViewById(R.id.tv_record_time);
        btSave = findViewById(R.id.bt_save);


    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("播报详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The id extra is null if the caller did not set it, and it is passed to the presenter
        // unchanged.
        String recordId = getIntent().getStringExtra("id");
        String recordAlarmType = getIntent().getStringExtra("id");
        presenter = new RecordDetailPresenter(this);
        presenter.loadRecordDetailData(recordId);
    }

    public void showRecordDetail(RecordDetailModel data) {
        // Switches the LoadSir container back to the real layout before the fields are filled.
        ShowSuccess();
        recipientName.setText(data.data.recordOwner);
        recordTime.setText(data.data.recordAlarmTime);
        recordContent.setText(data.data.recordAlarmContext);

        // A recordStatus of 1 hides the save button. Any other value shows it and wires it to send
        // every field of this record to presenter.auditRecord.
        if (data.data.recordStatus == 1) {
            btSave.setVisibility(View.GONE);
        } else {
            btSave.setVisibility(View.VISIBLE);
            btSave.setOnClickListener((v -> {
                presenter.auditRecord(data.data.recordAlarmStatus, data.data.recordOwner,
                        data.data.creDept, data.data.delFlag, data.data.recordAlarmContext,
                        data.data.recordId, data.data.recordOwnerNums, data.data.recordStatus,
                        data.data.recordAlarmTime);
            }));
        }
    }


    public void ShowSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initData created the
        // presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
