/*
 * Shows one alarm monitoring record, received in the Intent under "data" from the list screen's
 * row click. initUI finds the views. initData then fills them from the record or, when the extra
 * is missing, hides the content and shows the no-data text.
 */
package com.brinotia.v30.models.warning.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.warning.m.MonitorRecordModel;

public class MonitorRecordDetailActivity extends MyBaseActivity {

    private TextView toolbarTitle;
    /**
     * 根view
     */
    private FrameLayout container;
    /**
     * Made invisible when no record arrives, so it keeps its space while noData shows.
     */
    private LinearLayout llContent;

    private TextView noData;
    /**
     * 参数
     */
    private TextView param;
    /**
     * 时间
     */
    private TextView time;
    /**
     * 企业
     */
    private TextView factory;
    /**
     * 检测方式
     */
    private TextView type;
    /**
     * 检测值
     */
    private TextView value;
    /**
     * 举报内容
     */
    private TextView content;

    @Override
    protected int getRootID() {
        return R.layout.activity_monitor_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        container = findViewById(R.id.fl_container);
        llContent = findViewById(R.id.csv);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(container);
        View view = findViewById(R.id.view_dash);
        // The view_dash view is switched to a software layer when the screen is set up.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        noData = findViewById(R.id.tv_no_data);
        param = findViewById(R.id.tv_warning_param);
        time = findViewById(R.id.tv_warning_time);
        factory = findViewById(R.id.tv_factory);
        type = findViewById(R.id.tv_detector_type);
        value = findViewById(R.id.tv_detector_value);
        content = findViewById(R.id.tv_report_content);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the parcelable record under the same "data" key the list screen writes.
        MonitorRecordModel.DataBean data = getIntent().getParcelableExtra("data");
        if (data == null) {
            llContent.setVisibility(View.INVISIBLE);
            noData.setVisibility(View.VISIBLE);
        } else {
            param.setText("报警参数：  " + data.metric_name);
            time.setText("报警时间:  " + data.che_alas_time);
            factory.setText("所属厂:  " + data.deptName);
            // Only type "0" gets a label here; for any other value the text from the layout stays
            // in place.
            if (TextUtils.equals("0", data.che_alas_type)) {
                type.setText("模拟量");
            }
            // The value and the description are shown as sent, without the prefixes the other
            // fields get.
            value.setText(data.che_alas_value);
            content.setText(data.che_alas_desc);
        }
    }


    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("监测记录详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
