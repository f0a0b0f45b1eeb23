/*
 * Shows an inspection fill form in a RecyclerView and submits it through the presenter. The form
 * comes either from item data passed in the launching intent or from the server after a factory
 * list loads. initUI reads the intent extras and finds the views, and initData then takes one of
 * two paths. With passed data it builds the adapter at once and submits through
 * submitFillDataAgain. Otherwise it registers a load-state wrapper and asks for the factory list;
 * showFactoryFillList picks deptTable and requests the form, which the presenter hands to
 * showInspectFill. deptTable, reportId and adapter are shared by the submit handlers, the factory
 * picker and the save-on-failure dialog.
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
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.adapter.InspectFillAdapter;
import com.brinotia.v30.models.filldata.m.FactoryListFillBean;
import com.brinotia.v30.models.filldata.m.InspectFillBean;
import com.brinotia.v30.models.filldata.p.InspectFillPresenter;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InspectFillDataActivity extends MyBaseActivity {
    private InspectFillPresenter p;
    /**
     * Items handed over by the intent; null when started through the no-argument actionStart, and
     * that null is what selects the fetch path in initData.
     */
    private ArrayList<InspectFillBean.FillItemBean> data;
    private Button btSubmit;
    private LoadService loadService;
    private RecyclerView rvFillData;
    private TextView tvRight;
    private InspectFillAdapter adapter;
    private Map<String, String> fillData;
    /**
     * Table key passed to every presenter call; it starts from the intent extra and is replaced by
     * the attr6 of the chosen factory on the fetch path.
     */
    private String deptTable;
    private int id;
    /**
     * Report id sent as "id" in the submitted map: an empty string for a new report, otherwise the
     * intent id as text, e.g. 42 gives "42".
     */
    private String reportId;
    private String day;
    private View ll_content;
    /**
     * Names offered in the factory picker: every factory for department type "3", otherwise
     * exactly one.
     */
    private String[] factorys;
    private CenterListPopupView popupView;

    /**
     * Starts the screen with cached items, so it opens straight on the form; passing id 0 marks
     * the report as new.
     */
    public static void actionStart(Context context, String deptTable, ArrayList<InspectFillBean.FillItemBean> data, int id, String dayTime) {
        Intent intent = new Intent(context, InspectFillDataActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("deptTable", deptTable);
        intent.putExtra("id", id);
        intent.putExtra("day", dayTime);
        context.startActivity(intent);
    }

    /**
     * Passes no extras, so data and deptTable are null and id is 0, which makes initData fetch the
     * factory list first.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, InspectFillDataActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_inspect_fill;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        data = getIntent().getParcelableArrayListExtra("data");
        deptTable = getIntent().getStringExtra("deptTable");
        day = getIntent().getStringExtra("day");
        L.e("attr6=" + deptTable + "," + data);
        id = getIntent().getIntExtra("id", 0);
        // getIntExtra falls back to 0 when the extra is missing, so both launch forms reach this
        // check.
        if (id == 0) {
            reportId = "";
        } else {
            reportId = String.valueOf(id);
        }
        ll_content = findViewById(R.id.csv);
        // Gives AutoUtils the sizes 1080 and 1920 before it scales the content view.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(ll_content);
        initToolbar();

        rvFillData = (RecyclerView) findViewById(R.id.rv_fill_data);
        rvFillData.setLayoutManager(new LinearLayoutManager(this));

        btSubmit = (Button) findViewById(R.id.bt_submit);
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
        toobarTitle.setText("巡检填报");
        tvRight = (TextView) toolbar.findViewById(R.id.tv_right);
        tvRight.setText("厂切换");
        // Stays hidden until showFactoryFillList has built the name list and attached the click
        // handler, so the picker cannot open with no names.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new InspectFillPresenter(this);
        // Cached path: no load-state wrapper is registered and no factory list is requested.
        if (data != null) {
            L.e("缓存数据为:" + new Gson().toJson(data));
            adapter = new InspectFillAdapter(this, data, day);
            rvFillData.setAdapter(adapter);
            btSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fillData = adapter.getFillData();
                    // dayTime is read from the adapter's map before the extra keys are added and
                    // is also passed to the presenter as a separate argument.
                    String dayTime = fillData.get("dayTime");
                    // The factoryId comes from stored preferences, not from the factory chosen in
                    // the picker.
                    fillData.put("factoryId", SPHelper.getInstance().getFactoryId(InspectFillDataActivity.this));
                    fillData.put("id", reportId);
                    fillData.put("fillStatus", "1");
                    L.e("fillData = " + new Gson().toJson(fillData));

                    p.submitFillDataAgain(deptTable, new Gson().toJson(fillData), dayTime);
                }
            });
        } else {
            // loadService is only set on this path; showLoadError, showloading and showInspectFill
            // all use it.
            loadService = LoadSir.getDefault().register(ll_content, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload repeats only the form request for the current deptTable; it does not
                    // reload the factory list.
                    p.loadInspectFillData(deptTable);
                }
            });
            p.loadFactoryList();
            btSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the form state from the adapter that showInspectFill built for the
                    // currently selected factory.
                    fillData = adapter.getFillData();
                    fillData.put("factoryId", SPHelper.getInstance().getFactoryId(InspectFillDataActivity.this));
                    fillData.put("id", reportId);
                    fillData.put("fillStatus", "1");
                    L.e("fillData = " + new Gson().toJson(fillData));
                    p.submitFillData(deptTable, new Gson().toJson(fillData));
                }
            });
        }
    }


    public void showLoadError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showloading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Called after each form load, including every factory switch; replacing the adapter means
     * later submits and local saves use the newest form.
     */
    public void showInspectFill(InspectFillBean data) {
        loadService.showSuccess();
        adapter = new InspectFillAdapter(this, data.list, day);
        rvFillData.setAdapter(adapter);
    }

    public void showSubmitError() {
        // The dialog cannot be cancelled, so the user must choose; both buttons close the
        // activity, and only the save button first gives the adapter's raw items to the presenter
        // under deptTable.
        new AlertDialog.Builder(this)
                .setTitle("提交失败")
                .setMessage("当前网络连接失败,\r\n是否保存到本地")
                .setCancelable(false)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (p != null) {
                            ArrayList<InspectFillBean.FillItemBean> rawData = adapter.getRawData();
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

    public void showFactoryFillList(final List<FactoryListFillBean.FactoryInfo> lists) {
        // A null list does nothing: the picker stays hidden and no form is requested.
        if (lists != null) {
            String deptType = SPHelper.getInstance().getUserDeptType(this);
            String deptId = SPHelper.getInstance().getUserDeptId(this);
            // Department type "3" gets every factory name; any other type gets one factory found
            // by position deptId - 3, e.g. deptId "5" picks lists.get(2).
            if (TextUtils.equals(deptType, "3")) {
                factorys = new String[lists.size()];

                for (int i = 0; i < lists.size(); i++) {
                    factorys[i] = lists.get(i).name;
                }
            } else {
                factorys = new String[1];
                int deptId_int = Integer.valueOf(deptId);
                factorys[0] = lists.get(deptId_int - 3).name;
            }
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built on the first tap and reused afterwards, so it keeps the
                    // names captured at that moment.
                    if (popupView == null) {
                        popupView = new XPopup.Builder(InspectFillDataActivity.this)
                                .asCenterList("请选择厂", factorys, null, 0,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                L.e("选中:" + position + ",内容:" + text);

                                                // Maps the chosen name back to its attr6 by the
                                                // first matching name; with no match deptTable keeps
                                                // its earlier value.
                                                for (int i = 0; i < lists.size(); i++) {
                                                    if (TextUtils.equals(text, lists.get(i).name)) {
                                                        deptTable = lists.get(i).attr6;
                                                        break;
                                                    }
                                                }
                                                // Stores the checked position so the reused popup
                                                // shows the current choice when it opens again.
                                                popupView.setCheckedPosition(position);
                                                p.loadInspectFillData(deptTable);
                                            }
                                        });
                    }
                    popupView.show();
                }
            });
            tvRight.setVisibility(View.VISIBLE);
            // Picks the starting table from the first entry in the picker and then loads its form.
            for (int i = 0; i < lists.size(); i++) {
                if (TextUtils.equals(factorys[0], lists.get(i).name)) {
                    deptTable = lists.get(i).attr6;
                    break;
                }
            }
            L.e("deptTable=" + deptTable);
            p.loadInspectFillData(deptTable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // p is only created in initData, hence the null check before the presenter is released.
        if (p != null) {
            p.onDestroy();
        }
    }
}
