/*
 * Shows one message record whose id comes from the "id" extra. initData shows the loading layout
 * and requests the detail through HttpHelper. On a non-null result it fills recipient, alarm time,
 * status and content. A null result or an error both go to showEmpty, which shows the no-data text
 * instead. LoadSir wraps flContain, so the loading state covers the whole container until
 * showSuccess or showEmpty clears it.
 */
package com.brinotia.v30.models.warning.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.MessageRecordDetailModel;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

public class MessageRecordDetailActivity extends MyBaseActivity {

    private TextView toolbarTitle, noData;

    private LoadService loadService;

    private FrameLayout flContain;
    private LinearLayout llContent;

    private TextView person;
    private TextView time;
    private TextView status;
    private TextView content;
    private View dash;

    private String messageId;

    @Override
    protected int getRootID() {
        return R.layout.activity_message_record_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        flContain = findViewById(R.id.fm_contain);
        noData = findViewById(R.id.tv_no_data);
        llContent = findViewById(R.id.csv);
        person = findViewById(R.id.tv_message_person);
        time = findViewById(R.id.tv_message_time);
        status = findViewById(R.id.tv_record_status);
        content = findViewById(R.id.tv_message_detail);

        dash = findViewById(R.id.view_dash);
        //view设置虚线
        dash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(flContain);

        loadService = LoadSir.getDefault().register(flContain);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("短信记录详情");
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

        showLoading();
        // If the extra is missing, the id is null and is still sent in the request.
        messageId = getIntent().getStringExtra("id");
        HttpHelper.getInstance().getMessageRecordDetail(messageId, new HttpCallback<MessageRecordDetailModel>() {
            @Override
            public void onSucess(MessageRecordDetailModel data) {
                if(null!=data) {
                    showSuccess();
                    L.e("短信记录详情请求成功：" + new Gson().toJson(data));
                    person.setText("接收人：" + data.data.recordRecname);
                    time.setText("报警时间：" + data.data.recordAlarmTime);
                    // Status "1" and "2" set their labels; any other value leaves the status text
                    // as the layout sets it.
                    switch (data.data.recordAlarmStatus){
                        case "1":
                            status.setText("记录状态： 报警");
                            break;
                        case "2":
                            status.setText("记录状态： 预报警");
                            break;
                        default:
                            break;
                    }
                    // The content is shown as received, with no label in front of it.
                    content.setText(data.data.recordAlarmContext);
                }else {
                    showEmpty();
                }
            }

            @Override
            public void onError() {
                // A request error uses the same path as an empty result.
                showEmpty();
            }
        });
    }

    public void showLoading() {

        loadService.showCallback(LoadingCallback.class);
    }

    public void showSuccess() {
        loadService.showSuccess();
    }

    /**
     * Shows tv_no_data and hides the record content. It clears the loading callback first.
     */
    public void showEmpty() {
        loadService.showSuccess();
        // The same network-failure toast is shown for both a null result and a request error.
        T.showToast(this, "网络连接失败，请检查网络设置！");
        noData.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.INVISIBLE);
    }
}
