/*
 * Shows the details of one alarm disposal record. initUI binds the views and wraps llContent in a
 * LoadSir LoadService. initData reads the "id" and "name" extras, passes the id to a
 * DisposeRecordDetailPresenter that is built with this activity, and switches to the loading view.
 * The public showDetail, showSuccess and showNoData methods are then used to change what is on
 * screen. The alarm parameter line comes from the "name" extra, and every other field comes from
 * the first entry of the model passed to showDetail.
 */
package com.brinotia.v30.models.warning.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.warning.m.DisposeRecordDetailModel;
import com.brinotia.v30.models.warning.p.DisposeRecordDetailPresenter;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

public class DisposeRecordDetailActivity extends MyBaseActivity {
    private TextView toolbarTitle;
    private TextView alarmParam;
    private TextView alarmPerson;
    private TextView alarmStartTime;
    private TextView alarmEndTime;
    private TextView alarmState;
    private TextView alarmFac;
    private DisposeRecordDetailPresenter presenter;
    private String name;
    private String factoryName;
    private TextView alarmDes;
    private TextView alarmReason;
    private TextView alarmSolution;
    private TextView alarmRemark;
    private LoadService loadService;
    private LinearLayout llContent;
    private TextView tvNoData;


    @Override
    protected int getRootID() {
        return R.layout.activity_dispose_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        alarmParam = findViewById(R.id.tv_warning_param);
        alarmPerson = findViewById(R.id.tv_warning_person);
        alarmStartTime = findViewById(R.id.tv_start_time);
        alarmEndTime = findViewById(R.id.tv_end_time);
        alarmState = findViewById(R.id.tv_state);
        alarmFac = findViewById(R.id.tv_factory);
        alarmDes = findViewById(R.id.tv_describe);
        alarmReason = findViewById(R.id.tv_reason);
        alarmSolution = findViewById(R.id.tv_solution);
        alarmRemark = findViewById(R.id.tv_remark);
        tvNoData = findViewById(R.id.tv_no_data);
        llContent = findViewById(R.id.csv);
        View viewDash = findViewById(R.id.view_dash);
        // Draws this view in a software layer instead of a hardware one, which is commonly needed
        // for dashed strokes to render.
        viewDash.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);
        // From here on, the loading and success states of llContent are switched through
        // loadService.
        loadService = LoadSir.getDefault().register(llContent);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("记录详情");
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
        // The id is only sent to the presenter, while name is kept for the parameter line in
        // showDetail.
        String id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        factoryName = getIntent().getStringExtra("factory");
        presenter = new DisposeRecordDetailPresenter(this);
        presenter.getRecordDetailData(id);
        // Loading is shown after the request is issued and stays until one of the show methods
        // below replaces it.
        showLoading();

    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Undoes showNoData by hiding the no-data text and making llContent visible again before
     * LoadSir shows the content.
     */
    public void showSuccess() {
        tvNoData.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        loadService.showSuccess();
    }

    /**
     * Uses INVISIBLE, so llContent keeps its layout space, and leaves the loadService state as it
     * is.
     */
    public void showNoData() {
        tvNoData.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Expects data.data to hold at least one entry, and only the first is shown.
     */
    public void showDetail(DisposeRecordDetailModel data) {
        // Called first so the no-data text is hidden and the fields being filled are visible.
        showSuccess();
        // The parameter name comes from the launching intent, not from the record data.
        alarmParam.setText("报警参数：" + name);
        alarmPerson.setText("报警解除人：" + data.data.get(0).che_alam_solve_user_name);
        alarmStartTime.setText("报警开始时间：" + data.data.get(0).che_alam_start_time);
        alarmEndTime.setText("报警结束时间：" + data.data.get(0).che_alam_end_time);
        alarmState.setText("状态：" + data.data.get(0).che_alam_state);
        alarmFac.setText("项目公司：" + data.data.get(0).deptName);
        alarmDes.setText(data.data.get(0).che_alam_mdesc);
        alarmReason.setText(data.data.get(0).che_alam_reason);
        alarmSolution.setText(data.data.get(0).che_alam_solution);
        alarmRemark.setText(data.data.get(0).che_alam_extra_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initData ran, and otherwise it is
        // told here that the activity is gone.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
