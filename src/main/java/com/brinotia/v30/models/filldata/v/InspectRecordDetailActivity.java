/*
 * Shows a saved inspection record, loaded by table and id, and lets it be edited and then
 * submitted or confirmed. initUI finds the views and registers a load-state wrapper whose reload
 * repeats the load; initData reads the extras and asks the presenter for the record. The presenter
 * answers through showRecordDetailInfo, which builds the adapter and decides which buttons show,
 * and through showIsSure, which attaches the bottom button's handler. The fill status from the
 * intent steers both: "0" opens the form for editing with a submit button, and any other value
 * shows a confirm button plus an edit/save toggle.
 */
package com.brinotia.v30.models.filldata.v;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.adapter.InspectDetailAdapter;
import com.brinotia.v30.models.filldata.m.InspectRecordDetailResult;
import com.brinotia.v30.models.filldata.m.SurePermissionModel;
import com.brinotia.v30.models.filldata.p.InspectRecordDetailPresenter;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;
import java.util.Map;

public class InspectRecordDetailActivity extends MyBaseActivity {
    private InspectRecordDetailPresenter p;
    private Button btSubmit;
    private LoadService loadService;
    private RecyclerView rvFillData;
    private InspectDetailAdapter adapter;
    private TextView tvRight;

    private Map<String, String> fillData;

    private String reportId;
    private String deptTable;
    private int id;
    private String dayTime;
    /**
     * Fill status from the intent; "0" sends the bottom button to submit(), and any other value
     * sends it to sureFillData.
     */
    private String mFillStatus;

    /**
     * id 0 makes reportId empty, and the same id is used to load the record.
     */
    public static void actionStart(Context context, String deptFactory, int id, String fillStatus) {
        Intent intent = new Intent(context, InspectRecordDetailActivity.class);
        intent.putExtra("deptTable", deptFactory);
        intent.putExtra("id", id);
        intent.putExtra("fillStatus", fillStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_inspect_fill;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        View ll_content = findViewById(R.id.csv);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(ll_content);
        initToolbar();
        btSubmit = (Button) findViewById(R.id.bt_submit);

        rvFillData = (RecyclerView) findViewById(R.id.rv_fill_data);
        rvFillData.setLayoutManager(new LinearLayoutManager(this));
        // The reload callback reads deptTable and id, which initData sets after initUI has run.
        loadService = LoadSir.getDefault().register(ll_content, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                p.loadRecordDetail(deptTable, id);
            }
        });

        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("编辑");
        // Hidden until showRecordDetailInfo decides the record can be edited.
        tvRight.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toobarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toobarTitle.setText("填报详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        deptTable = getIntent().getStringExtra("deptTable");
        id = getIntent().getIntExtra("id", 0);
        mFillStatus = getIntent().getStringExtra("fillStatus");
        if (id == 0) {
            reportId = "";
        } else {
            reportId = String.valueOf(id);
        }
        p = new InspectRecordDetailPresenter(this);
        p.loadRecordDetail(deptTable, id);
    }

    /**
     * An auditFlag of 0 reveals the buttons; any other value hides the bottom button and leaves
     * the toggle hidden.
     */
    public void showRecordDetailInfo(InspectRecordDetailResult data) {
        loadService.showSuccess();
        adapter = new InspectDetailAdapter(this, data.data);
        rvFillData.setAdapter(adapter);
        if (data.auditFlag == 0) {
            btSubmit.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", mFillStatus)) {
                btSubmit.setText("提交");
                tvRight.setVisibility(View.GONE);
                adapter.setIsEditor(true);
            } else {
                btSubmit.setText("确认");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle keeps its state in its own label: the first tap switches it
                        // to 保存 and unlocks editing, and the next tap restores 编辑, locks the form,
                        // hides the keyboard and submits.
                        if (TextUtils.equals("编辑", tvRight.getText())) {
                            tvRight.setText("保存");
                            adapter.setIsEditor(true);
                        } else {
                            tvRight.setText("编辑");
                            adapter.setIsEditor(false);
                            hideSoftKeyboard();
                            submit();
                        }
                    }
                });
            }
        } else {
            L.e("不显示");
            btSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the submitted map from the adapter's fields, then adds factoryId, the report id,
     * dayTime from adapter.getTime() and fillStatus "1". Both the original fill status and dayTime
     * go to the presenter with the JSON.
     */
    private void submit() {
        fillData = adapter.getFillData();
        L.e("获取数据:" + new Gson().toJson(fillData));
        dayTime = adapter.getTime();

        fillData.put("factoryId", SPHelper.getInstance().getFactoryId(this));
        fillData.put("id", reportId);
        fillData.put("dayTime", dayTime);
        fillData.put("fillStatus", "1");
        L.e("编辑后数据 = " + new Gson().toJson(fillData) + dayTime);
        p.submitEditorData(deptTable, new Gson().toJson(fillData), dayTime, mFillStatus);
    }

    /**
     * An isAuditPermission of 0 only hides the bottom button. Its click handler is still attached,
     * and until this method runs the button has no handler at all.
     */
    public void showIsSure(final SurePermissionModel data) {
        if (data.isAuditPermission == 0) {
            btSubmit.setVisibility(View.GONE);
        }
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("0", mFillStatus)) {
                    submit();
                } else {
                    // The confirm path builds the same map as submit() but without the "id" key,
                    // and sends it through sureFillData.
                    fillData = adapter.getFillData();
                    dayTime = adapter.getTime();
                    fillData.put("dayTime", dayTime);
                    fillData.put("factoryId", SPHelper.getInstance().getFactoryId(InspectRecordDetailActivity.this));
                    fillData.put("fillStatus", "1");
                    L.e("填报数据:" + new Gson().toJson(fillData));
                    p.sureFillData(new Gson().toJson(fillData), dayTime, deptTable);
                }
            }
        });
    }

    /**
     * Uses the focused view's window token to close the keyboard; it does nothing when no view has
     * focus.
     */
    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    public void showLoadError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.onDestroy();
        }
    }

    public void showSubmitError() {
        // Same save-or-discard choice as on the fill screen; saving hands the adapter's raw record
        // items to the presenter under deptTable, and both buttons close the activity.
        new AlertDialog.Builder(this)
                .setTitle("提交失败")
                .setMessage("当前网络连接失败,\r\n是否保存到本地")
                .setCancelable(false)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (p != null) {
                            ArrayList<InspectRecordDetailResult.DataBean> rawData = adapter.getRawData();
                            p.saveFillData(deptTable, rawData);
                        }
                        finish();
                    }
                })
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();

    }
}
