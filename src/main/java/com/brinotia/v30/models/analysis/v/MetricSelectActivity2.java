/*
 * Lets the user pick metrics by company and metric group and returns the checked metrics together
 * with their companies. Loading is a chain: the company list selects its first entry and requests
 * that company's groups, the group list selects its first group and requests metric names for
 * companyId and that unitId, and the names reach the adapter through showLoadMetricNameList.
 * Picking another company or group from its popup runs the rest of the chain again. Metrics passed
 * in by the intent are shown at once. On confirm, the returned companies come from the checked
 * metrics' factoryId, not from the company label, and the result code is 10013.
 */
package com.brinotia.v30.models.analysis.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.analysis.adapter.MetricListAdapter2;
import com.brinotia.v30.models.analysis.m.MetricListRet;
import com.brinotia.v30.models.analysis.p.MetricSelectPresenter2;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MetricUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 列入未使用的指标信息
 */
public class MetricSelectActivity2 extends MyBaseActivity {

    private TextView tvCompany, tvMetricUnit;
    private RecyclerView rvMetricList;

    private MetricListAdapter2 metricListAdapter;
    private ArrayList<FactoryListModel.FactoryInfo> deptArr = new ArrayList<>();
    private ArrayList<FactoryListModel.FactoryInfo> deptList;

    // 分厂数组
    private List<FactoryListModel.FactoryInfo> factoryInfos = new ArrayList<>();
    private ArrayList<MetricListRet> metricListRet;

    private AttachListPopupView companyPopup;

    private MetricSelectPresenter2 presenter;

    /**
     * deptCode of the company shown on the label; it must be set before the group list arrives,
     * because showLoadMetricUnitListSucess uses it to request metric names.
     */
    private String companyId;
    List<MetricUnit> metricUnitList = new ArrayList<>();
    private AttachListPopupView metricUnitPopup;

    @Override
    protected int getRootID() {
        return R.layout.data_analysis_activity_metric_select2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        Intent intent = getIntent();
        deptList = intent.getParcelableArrayListExtra("deptList");
        metricListRet = intent.getParcelableArrayListExtra("metricList");

        initToolbar();

        tvCompany = findViewById(R.id.tv_company);
        findViewById(R.id.ll_company).setOnClickListener(v -> showFactoryDialog());

        tvMetricUnit = findViewById(R.id.tv_metric_group);
        findViewById(R.id.ll_metric_group).setOnClickListener(v -> showMetricUnitListDialog());

        rvMetricList = findViewById(R.id.rv_metric_list);
        metricListAdapter = new MetricListAdapter2(this);
        rvMetricList.setAdapter(metricListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = metricListAdapter.getItemViewType(position);
                return type == 1 ? 2 : 1;
            }
        });
        rvMetricList.setLayoutManager(gridLayoutManager);

        // Shows the metrics chosen before right away, before any company or group has loaded.
        if (null != metricListRet && !metricListRet.isEmpty()) {
            metricListAdapter.setData(metricListRet, null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        presenter = new MetricSelectPresenter2(this);
        presenter.loadFactoryList();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("指标选择");
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(v -> {
            setFragmentResult();
        });
    }

    private void setFragmentResult() {
        ArrayList<MetricListRet> checkedMetricList = metricListAdapter.getCheckedMetricList();

        // Collects each distinct factoryId in the order first seen: factoryIds [F2, F1, F2] give
        // [F2, F1].
        List<String> dept = new ArrayList<>();
        for (int i = 0; i < checkedMetricList.size(); i++) {
            MetricListRet metric = checkedMetricList.get(i);
            if (!dept.contains(metric.factoryId)) {
                dept.add(metric.factoryId);
            }
        }
        deptArr.clear();
        for (int i = 0; i < dept.size(); i++) {
            for (int j = 0; j < factoryInfos.size(); j++) {
                // TextUtils.equals also matches two nulls. The break keeps only the first company
                // with that code, and ids with no loaded company are left out of deptArr.
                if (TextUtils.equals(dept.get(i), factoryInfos.get(j).deptCode)) {
                    deptArr.add(factoryInfos.get(j));
                    break;
                }
            }
        }

        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("deptList", deptArr);
        intent.putParcelableArrayListExtra("metricNameList", checkedMetricList);
        setResult(10013, intent);
        finish();
    }

    /**
     * 项目公司选择
     */
    private void showFactoryDialog() {
        // Rebuilt on every opening and pushed into the reused popup, so it always lists the
        // current factoryInfos.
        String[] items = new String[factoryInfos.size()];
        for (int index = 0; index < factoryInfos.size(); index++) {
            items[index] = factoryInfos.get(index).deptName;
        }

        if (companyPopup == null) {
            companyPopup = new XPopup.Builder(this)
                    .atView(tvCompany)
                    .asAttachList(null, null,
                            (position, text) -> {
                                // position indexes factoryInfos because the items array was built
                                // from it in the same order.
                                tvCompany.setText(factoryInfos.get(position).deptName);
                                companyId = factoryInfos.get(position).deptCode;
                                // 获取单位下的指标分组。
                                presenter.loadMetricGroupList(factoryInfos.get(position).deptCode);
                            });
        }

        companyPopup.setStringData(items, null);

        companyPopup.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    /**
     * 分厂列表加载成功，默认选中第一个
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        // On an empty result the label and companyId keep their old values and no group list is
        // requested.
        if (!data.isEmpty()) {
            factoryInfos.clear();
            factoryInfos.addAll(data);

            // The first company is chosen by default, which starts the group and metric loads
            // without any tap.
            tvCompany.setText(factoryInfos.get(0).deptName);

            // 获取单位下的指标分组。
            companyId = factoryInfos.get(0).deptCode;
            presenter.loadMetricGroupList(factoryInfos.get(0).deptCode);
        } else {
            factoryInfos.clear();
        }
    }

    public void showLoadMetricUnitListSucess(List<MetricUnit> data) {
        // An empty group list leaves the label and the metric grid as they were.
        if (!data.isEmpty()) {
            metricUnitList.clear();
            metricUnitList.addAll(data);

            tvMetricUnit.setText(metricUnitList.get(0).unitName);

            // 加载该公司和分组下的指标
            presenter.getMetricNameList(companyId, metricUnitList.get(0).unitId);
        } else {
            metricUnitList.clear();
        }
    }

    public void showMetricUnitListDialog() {
        // Unlike the company popup, a new group popup is built on every opening from the current
        // metricUnitList.
        String[] items = new String[metricUnitList.size()];
        for (int index = 0; index < metricUnitList.size(); index++) {
            items[index] = metricUnitList.get(index).unitName;
        }

        new XPopup.Builder(this).atView(tvMetricUnit).asAttachList(
                items, null,
                (position, text) -> {
                    tvMetricUnit.setText(metricUnitList.get(position).unitName);
                    // 加载该公司和分组下的指标
                    presenter.getMetricNameList(companyId, metricUnitList.get(position).unitId);
                }).show();
    }

    public void showLoadMetricNameList(String companyId, String unitId, List<MetricListRet> data) {
        // The company and group the load was requested for are passed to the adapter along with
        // the names.
        metricListAdapter.setUnuseData(companyId, unitId, data);
    }
}
