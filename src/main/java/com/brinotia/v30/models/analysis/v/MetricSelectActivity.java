/*
 * Lets the user pick metrics and project companies and hands both back to the launching screen.
 * The intent supplies a type, any companies chosen before ("deptList") and any metrics chosen
 * before ("metricList"). initData asks the presenter for the company list and for the metric names
 * of that type, and the presenter answers through showLoadFactoryListSucess and
 * showLoadMetricList. Company picks build deptArr, the search box filters the adapter, and the
 * confirm button returns deptArr and the adapter's checked metrics with result code 10011.
 */
package com.brinotia.v30.models.analysis.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.analysis.adapter.MetricListAdapter;
import com.brinotia.v30.models.analysis.m.MetricListRet;
import com.brinotia.v30.models.analysis.p.MetricSelectPresenter;
import com.brinotia.v30.models.analysis.ui.MutiItemAttachListPopupView;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MetricSelectActivity extends MyBaseActivity {

    private TextView tvCompany;
    private RecyclerView rvMetricList;

    private String type;
    private ArrayList<FactoryListModel.FactoryInfo> deptList;
    private ArrayList<MetricListRet> metricListRet;

    private MetricListAdapter metricListAdapter;
    private MutiItemAttachListPopupView mutiItemAttachListPopupView;

    // 分厂数组
    private List<FactoryListModel.FactoryInfo> factoryInfos = new ArrayList<>();
    /**
     * Companies currently chosen, in the order shown on the label; this list is what the confirm
     * button returns.
     */
    private ArrayList<FactoryListModel.FactoryInfo> deptArr = new ArrayList<>();
    /**
     * Indexes into factoryInfos of the companies passed in by the intent; handed to the popup when
     * it is first built so those companies open as checked.
     */
    private List<Integer> positions = new ArrayList<>();

    private MetricSelectPresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.data_analysis_activity_metric_select;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        deptList = intent.getParcelableArrayListExtra("deptList");
        metricListRet = intent.getParcelableArrayListExtra("metricList");

        initToolbar();

        tvCompany = findViewById(R.id.tv_company);
        findViewById(R.id.ll_company).setOnClickListener(v -> showFactoryDialog());

        EditText etMetricName = findViewById(R.id.et_metric_name);
        ImageView ivDelete = findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(v -> {
            etMetricName.setText("");
        });
        etMetricName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Runs on every edit, so the delete icon's setText("") also triggers it and
                // filters with an empty string.
                metricListAdapter.search(content);
            }
        });

        rvMetricList = findViewById(R.id.rv_metric_list);
        metricListAdapter = new MetricListAdapter(this);
        rvMetricList.setAdapter(metricListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 rows fill both grid columns, like a header; every other row takes
                // one of the two columns.
                int type = metricListAdapter.getItemViewType(position);
                return type == 1 ? 2 : 1;
            }
        });
        rvMetricList.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        presenter = new MetricSelectPresenter(this);
        presenter.loadFactoryList();
        // type comes straight from the intent extra and is null if the caller did not set it.
        presenter.loadMetricNameList(type);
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
        Intent intent = getIntent();
        // Extras go onto the intent that started this screen, so its original extras (type,
        // metricList) are still on it when it is returned.
        intent.putParcelableArrayListExtra("deptList", deptArr);
        intent.putParcelableArrayListExtra("metricNameList", metricListAdapter.getCheckedMetricList());
        // The caller can tell this result apart by code 10011; MetricSelectActivity2 returns
        // 10013.
        setResult(10011, intent);
        finish();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // 隐藏键盘
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 项目公司选择
     */
    private void showFactoryDialog() {
        hideKeyboard();

        // Before the company list has loaded, or when it loaded empty, tapping the company row
        // does nothing.
        if (factoryInfos.isEmpty()) {
            return;
        }
        String[] items = new String[factoryInfos.size()];
        for (int index = 0; index < factoryInfos.size(); index++) {
            items[index] = factoryInfos.get(index).deptName;
        }

        // The popup is built once and reused, so its checked rows carry over from one opening to
        // the next.
        if (mutiItemAttachListPopupView == null) {
            mutiItemAttachListPopupView = new MutiItemAttachListPopupView(this)
                    .setStringData(items, null)
                    .setOnSelectListener(checkPositions -> {
                        // deptArr is rebuilt from scratch on each selection callback, so it always
                        // matches the current checks.
                        deptArr.clear();
                        if (checkPositions.isEmpty()) {
                            tvCompany.setText("项目公司选择");
                        } else {
                            // Sorting makes the label and deptArr follow list order whatever order
                            // the rows were ticked in: ticking rows 3 then 0 gives "row0,row3".
                            Collections.sort(checkPositions);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < checkPositions.size(); i++) {
                                Integer index = checkPositions.get(i);

                                if (i != 0) {
                                    sb.append(',');
                                }
                                sb.append(items[index]);
                                deptArr.add(factoryInfos.get(index));
                            }
                            tvCompany.setText(sb.toString());
                        }
                    })
                    .setSelectPositions(positions);
        }

        // autoDismiss(false) keeps the popup open after a row is tapped, so several companies can
        // be ticked in one visit.
        new XPopup.Builder(this)
                .atView(tvCompany)
                .autoDismiss(false)
                .asCustom(mutiItemAttachListPopupView)
                .show();
    }

    /**
     * 分厂列表加载成功，回显已选中的分厂
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        // Both branches clear factoryInfos; only a non-empty result is copied in.
        if (!data.isEmpty()) {
            factoryInfos.clear();
            factoryInfos.addAll(data);
        } else {
            factoryInfos.clear();
        }
        // Incoming depts are matched by deptCode against the loaded list, and positions records
        // indexes into factoryInfos. Depts with no match are dropped. Duplicate codes in
        // factoryInfos add one index each.
        if (null != deptList && !deptList.isEmpty()) {
            for (int i = 0; i < deptList.size(); i++) {
                for (int j = 0; j < factoryInfos.size(); j++) {
                    if (deptList.get(i).deptCode.equals(factoryInfos.get(j).deptCode))
                        positions.add(j);
                }
            }

            // The label follows deptList's order, not list order: incoming codes [B, A] against a
            // loaded list [A, B] give positions [1, 0] and the label "B,A".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < positions.size(); i++) {
                Integer index = positions.get(i);
                if (i != 0) {
                    sb.append(',');
                }
                sb.append(factoryInfos.get(index).deptName);

                deptArr.add(factoryInfos.get(index));
            }
            tvCompany.setText(sb.toString());

        }
    }

    public void showLoadMetricList(List<MetricListRet> data) {
        // Passes the metrics chosen before (null if the intent had none) together with the freshly
        // loaded names; the adapter works out the checked state from both.
        metricListAdapter.setData(metricListRet, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the screen is destroyed before initData runs.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
