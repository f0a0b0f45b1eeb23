/*
 * Shows the operating-report list for a menu and picks which plant's reports to load from the
 * user's stored department type and id. initUI reads the menuId and attr7 extras and wires up the
 * list and toolbar. initData then creates the presenter and calls showFactoryData, which builds
 * the plant list and asks the presenter for reports. The presenter reports back through
 * showLoading, showReportList, showReportListError or showEmptyReportList. Every report opens in
 * HtmlActivity with op=write rewritten to op=h5 and with the js snippet, and the presenter is
 * released in onDestroy.
 */
package com.brinotia.v30.models.peratingreports.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.garrilor.lib_webview.HtmlActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.peratingreports.adapter.FactoryListAdapter;
import com.brinotia.v30.models.peratingreports.m.ReportDetailResult;
import com.brinotia.v30.models.peratingreports.p.ReportFactoryListActivityPresenter;
import com.brinotia.v30.models.sludge.m.ParamItemBean;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

public class ReportList2Activity extends MyBaseActivity {

    private RecyclerView rvFactoryList;
    /**
     * Menu id taken from the launching intent and passed unchanged to every
     * presenter.loadReportList call.
     */
    private String menuId;
    /**
     * When this equals "group", the plant-switch button is hidden and reports are requested with a
     * null plant id.
     */
    private String attr7;
    private TextView tvRight;
    private FactoryListAdapter adapter;
    private LoadService loadService;
    /**
     * Plants offered in the picker, rebuilt by showFactoryData; its positions line up with
     * factorys, so a popup position indexes both.
     */
    private List<ParamItemBean> factoryList;
    /**
     * Display names of factoryList in the same order, used as the popup's items.
     */
    private String[] factorys;
    /**
     * paramId of the plant last chosen; it starts as the first entry of factoryList.
     */
    private String checkFactory;
    private ReportFactoryListActivityPresenter presenter;
    /**
     * Script handed to the web view: it defines setDisplay, which hides the parent node of every
     * span whose innerText equals the given name, then calls it for three button labels.
     */
    private static final String js = "JavaScript:function setDisplay(name) {var arr = document.getElementsByTagName('span');for (var i = 0; i < arr.length; i++) {if (arr[i].innerText == name) {arr[i].parentNode.style.display = 'none'; } }}" +
            "setDisplay('保存');setDisplay('提交');setDisplay('下载')";
    /**
     * Built lazily on the first click of the switch button and reused afterwards, so the checked
     * row carries over between showings.
     */
    private CenterListPopupView popupView;

    @Override
    protected int getRootID() {
        return R.layout.report_activity_factorylist;
    }

    /**
     * Both extras are read back in initUI under the same keys.
     */
    public static void actionStart(Context context, String menuId, String attr7) {
        Intent intent = new Intent(context, ReportList2Activity.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("attr7", attr7);
        context.startActivity(intent);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        menuId = getIntent().getStringExtra("menuId");
        attr7 = getIntent().getStringExtra("attr7");
        rvFactoryList = findViewById(R.id.rv_factory_list);
        initToolbar();
        adapter = new FactoryListAdapter(this);
        rvFactoryList.setLayoutManager(new LinearLayoutManager(this));
        rvFactoryList.setAdapter(adapter);
        // Both branches prefix the fixed report host and replace op=write with op=h5 in the item's
        // uri. Only when the stored dept type is not "3" is the user's dept id appended as
        // factoryId. For example, uri "/r?op=write" with deptId "5" becomes host +
        // "/r?op=h5&factoryId=5".
        adapter.setOnItemClickListener(new FactoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ReportDetailResult.ReportInfo item) {
                String deptType = SPHelper.getInstance().getUserDeptType(ReportList2Activity.this);
                String deptId = SPHelper.getInstance().getUserDeptId(ReportList2Activity.this);
                if (!TextUtils.equals(deptType, "3")) {
                    HtmlActivity.actionStart(ReportList2Activity.this, "报表详情", "http://reports.example:82" + item.uri.replace("op=write", "op=h5") + "&factoryId=" + deptId, false, js);
                } else {
                    HtmlActivity.actionStart(ReportList2Activity.this, "报表详情", "http://reports.example:82" + item.uri.replace("op=write", "op=h5"), false, js);
                }
            }
        });
        // LoadSir wraps the RecyclerView so the loading, empty and error callbacks replace it
        // until showSuccess is called.
        loadService = LoadSir.getDefault().register(rvFactoryList);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("运营报表");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The switch button is hidden for "group" because group requests pass a null plant id, so
        // the chosen plant would have no effect.
        tvRight = toolbar.findViewById(R.id.tv_right);
        tvRight.setText("厂切换");
        if (TextUtils.equals(attr7, "group")) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before showFactoryData runs, because that method ends by
        // calling loadReportList.
        presenter = new ReportFactoryListActivityPresenter(this);
        showFactoryData();
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * With exactly one report, this opens that report directly, using the same URL rules as an
     * item click. It then finishes this activity, so the list is never shown and going back skips
     * it. Any other count is handed to the adapter.
     */
    public void showReportList(List<ReportDetailResult.ReportInfo> data) {
        loadService.showSuccess();
        if (data.size() == 1) {
            ReportDetailResult.ReportInfo item = data.get(0);
            String deptType = SPHelper.getInstance().getUserDeptType(ReportList2Activity.this);
            String deptId = SPHelper.getInstance().getUserDeptId(ReportList2Activity.this);
            if (!TextUtils.equals(deptType, "3")) {
                HtmlActivity.actionStart(ReportList2Activity.this, "报表详情", "http://reports.example:82" + item.uri.replace("op=write", "op=h5") + "&factoryId=" + deptId, false, js);
            } else {
                HtmlActivity.actionStart(ReportList2Activity.this, "报表详情", "http://reports.example:82" + item.uri.replace("op=write", "op=h5"), false, js);
            }
            finish();
        } else {
            adapter.setData(data);
        }
    }

    public void showReportListError() {
        loadService.showCallback(ErrorCallback.class);
        T.showToast(ReportList2Activity.this, "数据获取失败");
    }

    public void showEmptyReportList() {
        loadService.showCallback(EmptyCallback.class);
        T.showToast(ReportList2Activity.this, "暂无数据");
    }

    /**
     * For dept type "3", all eight plants with ids 3 to 10 are offered. Otherwise only the plant
     * whose id equals the user's dept id is offered, and the list stays empty for any other dept
     * id.
     */
    public void showFactoryData() {
        final String deptType = SPHelper.getInstance().getUserDeptType(ReportList2Activity.this);
        String deptId = SPHelper.getInstance().getUserDeptId(ReportList2Activity.this);
        factoryList = new ArrayList<>();
        if (TextUtils.equals(deptType, "3")) {
            factoryList.add(new ParamItemBean("第三净水厂", "3"));
            factoryList.add(new ParamItemBean("第四净水厂", "4"));
            factoryList.add(new ParamItemBean("第五净水厂", "5"));
            factoryList.add(new ParamItemBean("第六净水厂", "6"));
            factoryList.add(new ParamItemBean("第七净水厂", "7"));
            factoryList.add(new ParamItemBean("第八净水厂", "8"));
            factoryList.add(new ParamItemBean("第九净水厂", "9"));
            factoryList.add(new ParamItemBean("第十净水厂", "10"));


        } else {
            switch (deptId) {
                case "3":
                    factoryList.add(new ParamItemBean("第三净水厂", "3"));
                    break;
                case "4":
                    factoryList.add(new ParamItemBean("第四净水厂", "4"));
                    break;
                case "5":
                    factoryList.add(new ParamItemBean("第五净水厂", "5"));
                    break;
                case "6":
                    factoryList.add(new ParamItemBean("第六净水厂", "6"));
                    break;
                case "7":
                    factoryList.add(new ParamItemBean("第七净水厂", "7"));
                    break;
                case "8":
                    factoryList.add(new ParamItemBean("第八净水厂", "8"));
                    break;
                case "9":
                    factoryList.add(new ParamItemBean("第九净水厂", "9"));
                    break;
                case "10":
                    factoryList.add(new ParamItemBean("第十净水厂", "10"));
                    break;
            }
        }
        factorys = new String[factoryList.size()];
        for (int i = 0; i < factoryList.size(); i++) {
            factorys[i] = factoryList.get(i).paramName;
        }
        // On the first click this builds a center-list popup with row 0 checked, matching the
        // initial checkFactory. Selecting a row stores that plant's paramId and reloads the report
        // list.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupView == null && factorys.length > 0) {
                    popupView = new XPopup.Builder(ReportList2Activity.this).asCenterList("请选择厂", factorys, null, 0, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            L.e("选中:" + position + ",内容:" + text);
                            // Keeps the check mark on the chosen row when the same popup is shown
                            // again.
                            popupView.setCheckedPosition(position);
                            checkFactory = factoryList.get(position).paramId;
                            if (TextUtils.equals(attr7, "group")) {
                                //集团查数据不传厂id
                                presenter.loadReportList(menuId, null);
                            } else {
                                //非集团按所选厂id查询
                                presenter.loadReportList(menuId, checkFactory);
                            }
                        }
                    });
                }
                popupView.show();
            }
        });
        // The first load uses the first plant, which matches the popup's initially checked index
        // of 0.
        checkFactory = factoryList.get(0).paramId;
        if (TextUtils.equals(attr7, "group")) {
            //集团查数据不传厂id
            presenter.loadReportList(menuId, null);
        } else {
            //非集团按所选厂id查询
            presenter.loadReportList(menuId, checkFactory);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
