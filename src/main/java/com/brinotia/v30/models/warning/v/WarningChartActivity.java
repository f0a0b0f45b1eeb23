/*
 * Shows alarm counts as a bar chart, filtered by factory and date range. initData asks
 * WarningChartPresenter for the default chart with an empty range; showChart takes that chart
 * together with its factory, records the code and name, and draws it through showRealChart.
 * Tapping the factory filter loads the factory list, which showFactoryList shows in a
 * FactoryListPop; closing the popup sets deptCode and reloads. Tapping the time filter opens
 * DateSelectorActivity, whose result sets both dates and reloads only once a factory code is
 * known. showLoading, showEmpty and showRealChart switch the LoadSir state of the chart area.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.curve.v.DateSelectorActivity;
import com.brinotia.v30.models.warning.m.ChartDataModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.p.WarningChartPresenter;
import com.brinotia.v30.ui.factorylist.FactoryListPop;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.tubb.calendarselector.library.FullDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表统计: alarm counts of one factory in a date range as a bar chart, one bar per x label.
 * It opens on the first factory with no date range; picking a factory or a range reloads it.
 */
public class WarningChartActivity extends MyBaseActivity implements View.OnClickListener {

    private RelativeLayout rlFactory;
    private RelativeLayout rlTime;
    private TextView tvFactory;
    private TextView tvTime;
    private FrameLayout flChart;
    private BarChart barChart;
    /**
     * Registered in initUI, so showLoading, showEmpty and showRealChart depend on initUI having
     * run.
     */
    private LoadService loadService;
    private WarningChartPresenter presenter;
    /**
     * Kept from the last showFactoryList call, so the dismiss handler reads codes and names from
     * the same list the popup showed.
     */
    private List<FactoryListModel.FactoryInfo> factoryList;
    /**
     * Index of the last factory picked, handed to FactoryListPop as its current selection.
     */
    private int selected;
    /**
     * Set by the default chart or by the factory popup; null until one of them ran.
     */
    private String deptCode;
    /**
     * yyyy-MM-dd, or "" for no range.
     */
    private String startTime = "";
    /**
     * Changes together with startTime in onActivityResult, and both go into every loadChart call.
     */
    private String endTime = "";

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WarningChartActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_warning_chart;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("图表统计");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout llContain = findViewById(R.id.ll_contain);
        rlFactory = findViewById(R.id.rl_chart_factory);
        rlTime = findViewById(R.id.rl_chart_time);
        tvFactory = findViewById(R.id.tv_chart_factory);
        tvTime = findViewById(R.id.tv_chart_time);
        flChart = findViewById(R.id.fl_chart);
        barChart = findViewById(R.id.bar_chart);
        rlFactory.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);
        // LoadSir wraps the chart area only, so the filters stay usable while loading or empty.
        loadService = LoadSir.getDefault().register(flChart);
        initChart();
    }

    private void initChart() {
        // Null leaves no description text drawn on the chart.
        barChart.setDescription(null);
        barChart.setNoDataText("暂无数据");
        barChart.setDrawGridBackground(false);
        // Zoom gestures are turned off so the chart keeps its fitted scale.
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getLegend().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        // Bars start at zero, so small counts keep their true height next to large ones.
        barChart.getAxisLeft().setAxisMinimum(0f);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // One label per bar at whole indices.
        xAxis.setGranularity(1f);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new WarningChartPresenter(this);
        // Both dates are still empty here, so the first chart has no range.
        presenter.loadDefaultChart(startTime, endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chart_factory:
                // The popup is built in showFactoryList once the list arrives.
                presenter.loadFactoryList();
                break;
            case R.id.rl_chart_time:
                // The picked days come back through onActivityResult, matched by
                // DateSelectorActivity's request and result codes.
                DateSelectorActivity.actionStart(this);
                break;
        }
    }

    public void showFactoryList(FactoryListModel data) {
        factoryList = data.data;
        // selected is 0 until the first pick, so the popup first marks the top entry.
        final FactoryListPop factoryListPop = new FactoryListPop(this, factoryList, selected);
        // Dropped 20 pixels below the factory row.
        factoryListPop.showAsDropDown(rlFactory, 0, 20);
        factoryListPop.setOnDismissListener(() -> {
            // A position at or past the end of the list counts as no choice and leaves the current
            // factory and chart as they are.
            if (factoryListPop.getPosition() >= factoryList.size()) {
                return;
            }
            selected = factoryListPop.getPosition();
            deptCode = factoryList.get(selected).deptCode;
            tvFactory.setText(factoryList.get(selected).deptName);
            // Reloads with the current date range, which may still be empty.
            loadChart();
        });
    }

    private void loadChart() {
        showLoading();
        // Loading shows first, so the old chart is covered until the new data arrives.
        presenter.loadChart(deptCode, startTime, endTime);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * The default chart: also records which factory it belongs to.
     */
    public void showChart(ChartDataModel data, String deptCode, String deptName) {
        // Kept so that a later date pick can reload this factory even if the popup was never used.
        this.deptCode = deptCode;
        tvFactory.setText(deptName);
        showRealChart(data);
    }

    /**
     * Bar i has height data.data[i].y and label data.data[i].x.
     */
    public void showRealChart(ChartDataModel data) {
        // Switches the area back from loading or empty before drawing.
        loadService.showSuccess();
        List<BarEntry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < data.data.size(); i++) {
            // Bars sit at indices 0 to n-1, which the index formatter maps back to labels, e.g.
            // index 2 shows labels.get(2).
            entries.add(new BarEntry(i, data.data.get(i).y));
            labels.add(data.data.get(i).x);
        }
        BarDataSet dataSet = new BarDataSet(entries, "报警次数");
        dataSet.setColor(Color.parseColor("#3CCEFF"));
        BarData barData = new BarData(dataSet);
        // Each bar fills half of its one-unit slot, leaving a gap between bars.
        barData.setBarWidth(0.5f);
        barData.setValueTextSize(10f);
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        // Asks for as many labels as there are bars, so each bar gets its own.
        barChart.getXAxis().setLabelCount(labels.size());
        barChart.setData(barData);
        // Redraws now that the new data is set.
        barChart.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AutoUtils.setSize(this, false, 1080, 1920);
        // DateSelectorActivity answers request 100 with result 101 and the two days picked.
        if (requestCode == DateSelectorActivity.REQUEST_CODE && resultCode == DateSelectorActivity.RESULT_CODE) {
            // The extra keys must match the ones DateSelectorActivity puts in.
            FullDay startDay = data.getParcelableExtra("startDay");
            FullDay endDay = data.getParcelableExtra("endDay");
            startTime = formatDay(startDay);
            endTime = formatDay(endDay);
            L.e("开始时间：" + startTime + " 结束时间：" + endTime);
            // Shows the range on two lines, as 起yyyy-MM-dd and then 至yyyy-MM-dd.
            tvTime.setText("起" + startTime + "\n至" + endTime);
            // The range is still kept here, so it applies to the first factory picked later.
            if (deptCode == null) {
                T.showToast(this, "请先选择厂区！");
                return;
            }
            loadChart();
        }
    }

    /**
     * Month and day get a leading zero, e.g. 2019-03-07.
     */
    private String formatDay(FullDay day) {
        // Month 3 becomes "03" and month 11 stays "11"; the value is printed as FullDay returns
        // it.
        String month = day.getMonth() >= 10 ? String.valueOf(day.getMonth()) : "0" + day.getMonth();
        String dayOfMonth = day.getDay() >= 10 ? String.valueOf(day.getDay()) : "0" + day.getDay();
        // The year is printed without padding.
        return day.getYear() + "-" + month + "-" + dayOfMonth;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is set only in initData.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
