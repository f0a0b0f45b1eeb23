/*
 * Runs a query screen for metric data. Selectors in a collapsible panel set a data module, a day
 * or hour period with an hour interval, a date range, and a set of plants and metrics chosen in a
 * separate activity. The confirm button passes these to a CustomPresenter built with this
 * fragment. The public show methods handle the loading, empty, error and data states.
 * showMetricDataList fills a table, which gets min, max, average and total rows, and it also fills
 * temp and lables, which the line and bar charts read one metric at a time.
 */
package com.brinotia.v30.models.analysis.v;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.MapTableData;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.m.MetricListRet;
import com.brinotia.v30.models.analysis.p.CustomPresenter;
import com.brinotia.v30.models.analysis.ui.CustomBarChart;
import com.brinotia.v30.models.analysis.ui.CustomSelectorView;
import com.brinotia.v30.models.analysis.ui.PowerLineChart;
import com.brinotia.v30.models.custom_report.util.JsonHelper;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.utils.DateTimeDialogUtils;
import com.pelviza.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.joda.time.DateTime;

public class CustomFragment extends BaseFragment {


    /**
     * Position of the chosen data-module popup entry, kept as a string. "1" selects the second
     * path: MetricSelectActivity2, loadMetricNameData2, values keyed by metric name, and no plant
     * column. It starts as "1".
     */
    private String dataType;
    /**
     * "0" for day and "1" for hour, taken from the position in the period popup.
     */
    private String dateType;
    /**
     * Hour interval such as "2h". It is reset to "2h" whenever hour is picked and can then be set
     * from "1h" to "23h".
     */
    private String times;
    private CustomPresenter presenter;
    /**
     * Selections returned by the picker activity. They are sent back to it on the next launch, and
     * cleanAllTemp sets them to null.
     */
    private ArrayList<MetricListRet> metricList;
    private ArrayList<FactoryListModel.FactoryInfo> deptList;
    /**
     * Dept codes sent to the presenter, one for each selected plant.
     */
    private String[] mDeptList;
    /**
     * Metric ids sent to the presenter. In module "1" each entry is "id,name" instead.
     */
    private String[] mMetricArr;
    /**
     * Selected metrics in result order. This order fixes the table columns, the statistics list,
     * metricNameList and the unit lookup in unitOf.
     */
    private List<MetricListRet> mMetricList = new ArrayList<>();
    /**
     * Selected plants, searched by changeData to turn a row's deptId into a plant name.
     */
    private List<FactoryListModel.FactoryInfo> factoryInfos = new ArrayList<>();
    /*
     * 表格
     * */
    private SmartTable smartTable;
    private PowerLineChart lineChart;
    private CustomBarChart barChart;
    private View llChart;

    /**
     * Current view: 0 is the table, 1 the line chart and 2 the bar chart.
     */
    private int chartType = 0;
    private TextView chartName;

    /**
     * Name of the metric currently charted. A null value makes the next chart show pick the first
     * metric, and showSmartTable clears it.
     */
    String metricSelect;
    /**
     * Metric name mapped to its values in the order the rows arrived, before the date sort.
     * changeData rebuilds it, and the charts plot it by index.
     */
    Map<String, List<Float>> temp = new HashMap<>();
    /**
     * dataTime of each row, in the same order as the lists in temp, used as the chart x-axis
     * labels.
     */
    List<String> lables = new ArrayList<>();
    /**
     * Names offered by the popup above the charts, rebuilt from mMetricList after each successful
     * load.
     */
    List<String> metricNameList = new ArrayList<>();
    private TextView tvDataMetric;
    private TextView tvDataType0;
    /*
     * 时间选择器
     * */
    private TextView tvDataType;
    private TextView tvDateType;
    private TextView tvDateType2;
    private View llDateType2;
    private TextView tvDateStart;
    private TextView tvDateEnd;

    /**
     * Drops every selection and cached result, so nothing picked under the previous data module is
     * sent or charted. It resets the metric label to its prompt text but leaves the table and
     * charts already on screen as they are.
     */
    private void cleanAllTemp() {
        mDeptList = null;
        mMetricArr = null;
        mMetricList.clear();
        factoryInfos.clear();
        temp.clear();
        lables.clear();
        metricNameList.clear();
        metricSelect = null;
        tvDataMetric.setText("点击选择指标");
        deptList = null;
        metricList = null;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        CustomFragment fragment = new CustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_custom;
    }

    /**
     * These popups are built on the first click and reused afterwards, so their entries are fixed
     * at creation.
     */
    private AttachListPopupView dataTypePopup;
    private AttachListPopupView dateTypePopup2;

    private AttachListPopupView dateTypePopup;
    /**
     * Built the first time a load starts, and dismissed by each result method.
     */
    private LoadingPopupView loadingPopupView;



    /**
     * Finds every view, attaches the click listeners, fills default dates and selections, and
     * creates the presenter last.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        /*
         * 查询按钮的点击事件
         * */
        CustomSelectorView csv = (CustomSelectorView) rootView.findViewById(R.id.csv);
        // The selector's last child holds the confirm button at index 0 and the cancel button at
        // index 1.
        int childCount = csv.getChildCount();

        ((ViewGroup) csv.getChildAt(childCount - 1))
                .getChildAt(0)
                .setOnClickListener(view -> {
                    // Blocks the query when no plants or no metrics have been chosen.
                    if (mDeptList == null || mDeptList == null || mDeptList.length == 0 || mMetricArr.length == 0) {
                        T.showToast(getActivity(), "请选择需要查询的厂或指标参数");
                    } else {
                        // checkDate compares the two date strings, so an end date earlier than the
                        // start stops the query here.
                        if (!checkDate()) {
                            T.showToast(getContext(), "结束日期不能小于开始日期");
                            return;
                        }
                        // Collapses the panel before loading; the selector clicks below do nothing
                        // while it is collapsed.
                        csv.toggle();
                        // Module "1" calls a separate presenter method without the dataType
                        // argument and sends the "id,name" metric strings.
                        if (TextUtils.equals(dataType, "1")) {
                            presenter.loadMetricNameData2(dateType, times, getStartDate(), getEndDate(), mDeptList, mMetricArr);
                        } else {
                            // 数据模块    日期段类型   日期段段(数值)     开始时间、结束时间     厂     指标
                            presenter.loadMetricNameData(dataType, dateType, times, getStartDate(), getEndDate(), mDeptList, mMetricArr);
                        }
                    }
                });

        /**
         * 查询按钮取消的点击事件
         */
        ((ViewGroup) csv.getChildAt(childCount - 1))
                .getChildAt(1)
                .setOnClickListener(view -> {
                    // Cancel only collapses the panel and keeps every selection.
                    csv.toggle();
                });


        // 底部表格
        smartTable = (SmartTable) rootView.findViewById(R.id.smartTable);
        // Hides the table's row and column sequence headers.
        TableConfig config = smartTable.getConfig();
        config.setShowXSequence(false);
        config.setShowYSequence(false);
        // Cycles through the table, line and bar views.
        rootView.findViewById(R.id.tv_change).setOnClickListener(view -> {
            changeChartShow();
        });
        llChart = rootView.findViewById(R.id.ll_chart);
        lineChart = rootView.findViewById(R.id.line_chart);
        barChart = rootView.findViewById(R.id.bar_chart);
        chartName = rootView.findViewById(R.id.chart_name);
        // The chart metric popup is rebuilt on every click from metricNameList, so it lists the
        // metrics of the latest result. tvDataType0 is assigned below, which works because the
        // listener reads the field only when clicked.
        rootView.findViewById(R.id.ll_data_type0).setOnClickListener(view -> {
            String[] metricNameArrs = new String[metricNameList.size()];
            String[] nameArrs = metricNameList.toArray(metricNameArrs);
            new XPopup.Builder(getActivity())
                    .atView(tvDataType0)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .asAttachList(nameArrs, null,
                            (position, text) -> {
                                // 自定义显示内容,通过chartName显示
                                String metricUnit = unitOf(text);
                                // Builds the chart title from the name and unit, for example "COD"
                                // and "mg/L" give "COD(mg/L)". An empty or null unit leaves the
                                // name alone.
                                String str = text;
                                if (!TextUtils.isEmpty(metricUnit)) {
                                    str = str + "(" + metricUnit + ")";
                                }
                                chartName.setText(str);
                                tvDataType0.setText(text);
                                metricSelect = text;
                                // Redraws only when a chart is showing. In table view the choice
                                // is just stored in metricSelect for the next chart switch.
                                switch (chartType) {
                                    case 1: {
                                        showLineChart(text);
                                        break;
                                    }
                                    case 2: {
                                        showBarChart(text);
                                        break;
                                    }
                                }
                            })
                    .show();
        });
        tvDataType0 = rootView.findViewById(R.id.tv_data_type0);
        /*
         * 数据类型选择
         * */
        tvDataType = rootView.findViewById(R.id.tv_data_type);
        // Ignores clicks while the panel is collapsed, as do the other selectors.
        rootView.findViewById(R.id.ll_data_type).setOnClickListener(view -> {
            if (!csv.isExpand()) {
                return;
            }
            if (dataTypePopup == null) {
                dataTypePopup = new XPopup.Builder(getContext())
                        .atView(tvDataType)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(new String[]{"实时/水质水量", "实时/其他", "填报", "计算"},
                                null,
                                (position, text) -> {

                                    tvDataType.setText(text);
                                    // Positions 0 to 3 become dataType "0" to "3".
                                    dataType = String.valueOf(position);
                                    // Positions 2 and 3 hide selector item 1, while positions 0
                                    // and 1 show it again.
                                    if (position > 1) {
                                        csv.hidenItem(1);
                                    } else {
                                        csv.showItem(1);
                                    }
                                    // Changing the module always discards the current plant and
                                    // metric picks.
                                    cleanAllTemp();
                                });
            }
            dataTypePopup.show();
        });
        /*
         * 日期选择器
         * */
        tvDateType = (TextView) rootView.findViewById(R.id.tv_date_type);
        tvDateType2 = (TextView) rootView.findViewById(R.id.tv_date_type2);
        rootView.findViewById(R.id.ll_date_type).setOnClickListener(view -> {
            // 日: 0，小时: 1（间隔 1h-23h）
            if (!csv.isExpand()) return;
            if (dateTypePopup == null) {
                dateTypePopup = new XPopup.Builder(getContext())
                        .atView(tvDateType)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(new String[]{"日", "小时"},
                                null,
                                (position, text) -> {
                                    tvDateType.setText(text);
                                    dateType = String.valueOf(position);

                                    // Day hides the interval row. Hour shows it and resets the
                                    // interval to "2h" on every pick.
                                    if (TextUtils.equals("日", text))
                                        llDateType2.setVisibility(View.GONE);
                                    else {
                                        llDateType2.setVisibility(View.VISIBLE);
                                        tvDateType2.setText("2h");
                                        times = "2h";
                                    }
                                });
            }
            dateTypePopup.show();
        });
        llDateType2 = rootView.findViewById(R.id.ll_date_type2);
        llDateType2.setOnClickListener(view -> {
            if (!csv.isExpand()) {
                return;
            }
            if (dateTypePopup2 == null) {
                // Builds 23 entries, "1h" through "23h".
                String[] dates = new String[23];
                for (int i = 0; i < 23; i++) dates[i] = (i + 1) + "h";
                dateTypePopup2 = new XPopup.Builder(getContext())
                        .atView(tvDateType2)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(dates,
                                null,
                                (position, text) -> {
                                    tvDateType2.setText(text);
                                    times = text;
                                });
            }
            dateTypePopup2.show();
        });

        /*
         * 指标选择
         * */
        tvDataMetric = rootView.findViewById(R.id.tv_data_metric);
        rootView.findViewById(R.id.ll_data_metric).setOnClickListener(view -> {
            if (!csv.isExpand()) return;
            Log.e(TAG, "点击指标选择: " + dataType);
            Intent intent;
            // Each module picks its own activity and request code; onActivityResult accepts 10010
            // only with result 10011 and 10012 only with 10013. The previous picks are passed so
            // the activity can show them.
            if (!TextUtils.equals("1", dataType)) {
                intent = new Intent(getActivity(), MetricSelectActivity.class)
                        .putExtra("type", dataType)
                        .putExtra("deptList", deptList)
                        .putExtra("metricList", metricList);
                startActivityForResult(intent, 10010);
            } else {
                intent = new Intent(getActivity(), MetricSelectActivity2.class)
                        .putExtra("type", dataType)
                        .putExtra("deptList", deptList)
                        .putExtra("metricList", metricList);
                startActivityForResult(intent, 10012);
            }
        });
        /*
         * 日期段选择
         * */
        tvDateStart = (TextView) rootView.findViewById(R.id.tv_date_start);
        // showDate(0) edits the start date and showDate(1) edits the end date.
        tvDateStart.setOnClickListener(view -> {
            if (!csv.isExpand()) return;
            showDate(0);
        });
        tvDateEnd = (TextView) rootView.findViewById(R.id.tv_date_end);
        tvDateEnd.setOnClickListener(view -> {
            if (!csv.isExpand()) return;
            showDate(1);
        });
        /*
         * 页面默认数据填充
         * */
        DateTime endDate = new DateTime();
        DateTime startDate = endDate.plusDays(-1);
        String dateStart = startDate.getYear() + "-" + (startDate.getMonthOfYear() < 10 ? '0' : "") + startDate.getMonthOfYear() + "-" + (startDate.getDayOfMonth() < 10 ? '0' : "") + startDate.getDayOfMonth();
        String dateEnd = endDate.getYear() + "-" + (endDate.getMonthOfYear() < 10 ? '0' : "") + endDate.getMonthOfYear() + "-" + (endDate.getDayOfMonth() < 10 ? '0' : "") + endDate.getDayOfMonth();
        setStartDate(dateStart);
        setEndDate(dateEnd);
        // Defaults match popup entry 1 for the module and entry 0 for the period. times stays null
        // until hour is chosen.
        dataType = "1";
        tvDataType.setText("实时/其他");
        dateType = "0";
        tvDateType.setText("日");
        /*
         * 初始化页面
         * */

        presenter = new CustomPresenter(this);

    }

    /**
     * Advances 0 to 1 to 2 and back to 0, showing the table, line chart or bar chart.
     */
    private void changeChartShow() {
        chartType++;
        if (chartType > 2) {
            chartType = 0;
        }
        switch (chartType) {
            case 0: {
                showSmartTable();
                break;
            }
            case 1: {
                showLineChart();
                break;
            }
            case 2: {
                showBarChart();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches store the same selections. They differ only in the metric strings sent to
        // the presenter. Any other request or result code, such as a cancelled picker, leaves the
        // current selections untouched.
        if (requestCode == 10010 && resultCode == 10011) {
            deptList = data.getParcelableArrayListExtra("deptList");
            metricList = data.getParcelableArrayListExtra("metricNameList");
            String[] arr1 = new String[deptList.size()];
            // Collects one dept code for each returned plant.
            for (int i = 0; i < deptList.size(); i++) arr1[i] = deptList.get(i).deptCode;
            mDeptList = arr1;
            factoryInfos.clear();
            factoryInfos.addAll(deptList);

            String[] arr2 = new String[metricList.size()];
            for (int i = 0; i < metricList.size(); i++)
                arr2[i] = metricList.get(i).metricdStandId;
            mMetricArr = arr2;
            mMetricList.clear();
            mMetricList.addAll(metricList);
            if (metricList.isEmpty()) {
                tvDataMetric.setText("点击选择指标");
            } else {
                // Summary label with counts, for example 2 plants and 3 metrics.
                tvDataMetric.setText("已选择厂" + deptList.size() + "个,已选择指标" + metricList.size() + "个");
            }
            L.e("deptList = " + JSON.toJSONString(deptList));
            L.e("metricList = " + JSON.toJSONString(metricList));
        } else if (requestCode == 10012 && resultCode == 10013) {
            deptList = data.getParcelableArrayListExtra("deptList");
            metricList = data.getParcelableArrayListExtra("metricNameList");
            String[] arr1 = new String[deptList.size()];
            for (int i = 0; i < deptList.size(); i++) arr1[i] = deptList.get(i).deptCode;
            mDeptList = arr1;
            factoryInfos.clear();
            factoryInfos.addAll(deptList);

            String[] arr2 = new String[metricList.size()];
            for (int i = 0; i < metricList.size(); i++)
                arr2[i] = metricList.get(i).metricdStandId + "," + metricList.get(i).metricdStandName;
            mMetricArr = arr2;
            mMetricList.clear();
            mMetricList.addAll(metricList);
            if (metricList.isEmpty()) {
                tvDataMetric.setText("点击选择指标");
            } else {
                tvDataMetric.setText("已选择厂" + deptList.size() + "个,已选择指标" + metricList.size() + "个");
            }
            L.e("deptList = " + JSON.toJSONString(deptList));
            L.e("metricList = " + JSON.toJSONString(metricList));
        }
    }

    /**
     * Resets chartType so the next switch goes to the line chart, and clears metricSelect so that
     * chart starts at the first metric.
     */
    public void showSmartTable() {
        chartType = 0;
        smartTable.setVisibility(View.VISIBLE);
        llChart.setVisibility(View.GONE);
        metricSelect = null;
    }

    /**
     * With no metric chosen, it charts the first name in metricNameList and sets the selector and
     * title to match. With an empty list only the chart area is shown, with no new data set.
     */
    public void showLineChart() {
        smartTable.setVisibility(View.GONE);
        llChart.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        if (TextUtils.isEmpty(metricSelect)) {
            if (!metricNameList.isEmpty()) {
                tvDataType0.setText(metricNameList.get(0));
                showLineChart(metricNameList.get(0));
                String metricUnit = unitOf(metricNameList.get(0));
                String str = metricNameList.get(0);
                if (!TextUtils.isEmpty(metricUnit)) {
                    str = str + "(" + metricUnit + ")";
                }
                chartName.setText(str);
                metricSelect = metricNameList.get(0);
            }
        } else showLineChart(metricSelect);
    }

    /**
     * Same choice of metric as showLineChart, but draws into the bar chart.
     */
    public void showBarChart() {
        smartTable.setVisibility(View.GONE);
        llChart.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(metricSelect)) {
            if (!metricNameList.isEmpty()) {
                tvDataType0.setText(metricNameList.get(0));
                showBarChart(metricNameList.get(0));
                String metricUnit = unitOf(metricNameList.get(0));
                String str = metricNameList.get(0);
                if (!TextUtils.isEmpty(metricUnit)) {
                    str = str + "(" + metricUnit + ")";
                }
                chartName.setText(str);
                metricSelect = metricNameList.get(0);
            }
        } else showBarChart(metricSelect);
    }

    /**
     * Splits the current "yyyy-MM-dd" text into year, month and day to open the picker there. On
     * confirm it writes the picked values back, zero-padding month and day below 10.
     */
    public void showDate(int type) {
        String date_;
        if (type == 0) {
            date_ = tvDateStart.getText().toString().trim();
        } else {
            date_ = tvDateEnd.getText().toString().trim();
        }
        String[] date = date_.split("-");
        DateTimeDialogUtils.showDatePickerDialog(getActivity(), true, "",
                Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]),
                new DateTimeDialogUtils.OnDatePickerListener() {
                    @Override
                    public void onConfirm(int year, int month, int dayOfMonth) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(year);
                        sb.append("-");
                        if (month < 10) sb.append("0");
                        sb.append(month);
                        sb.append("-");
                        if (dayOfMonth < 10) sb.append("0");
                        sb.append(dayOfMonth);
                        if (type == 0) setStartDate(sb.toString());
                        else setEndDate(sb.toString());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setStartDate(String date) {
        if (tvDateStart != null) tvDateStart.setText(date);
    }

    private void setEndDate(String date) {
        if (tvDateEnd != null) tvDateEnd.setText(date);
    }

    private String getStartDate() {
        return tvDateStart.getText().toString().trim();
    }

    private String getEndDate() {
        return tvDateEnd.getText().toString().trim();
    }

    /**
     * Plain string comparison works because both dates are zero-padded yyyy-MM-dd, so "…-09" sorts
     * before "…-10". Equal dates pass.
     */
    private Boolean checkDate() {
        return getEndDate().compareTo(getStartDate()) >= 0;
    }

    /**
     * Closes the loading popup, if one exists, before showing the toast.
     */
    public void showEmpty() {
        if (loadingPopupView != null) loadingPopupView.dismiss();
        T.showToast(getActivity(), "暂无数据");
    }

    public void showErrorMetricData() {
        if (loadingPopupView != null) loadingPopupView.dismiss();
        T.showToast(getActivity(), "数据加载失败,请检查网络状态");
    }

    /**
     * Creates the loading popup once and reuses it for later loads.
     */
    public void showloadingMetricData() {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(getActivity()).asLoading();
        }
        loadingPopupView.show();
    }

    /**
     * Switches to the table view, then builds the table from the JSON produced by changeData. The
     * first column, the date, stays fixed during horizontal scrolling.
     */
    public void showMetricDataList(List<Map<String, String>> data) {
        if (loadingPopupView != null) loadingPopupView.dismiss();
        showSmartTable();
        MapTableData tableData = MapTableData.create("", JsonHelper.jsonToMapList(changeData(data)));
        List<Column> columns = tableData.getColumns();
        columns.get(0).setFixed(true);
        smartTable.setTableData(tableData);
        metricNameList.clear();
        // Chart metric names follow mMetricList order; their units are looked up by name.
        for (int i = 0; i < mMetricList.size(); i++)
            metricNameList.add(mMetricList.get(i).metricdStandName);
    }

    /**
     * Returns the unit of the first selected metric with that name, or null when none matches.
     */
    private String unitOf(String name) {
        for (MetricListRet m : mMetricList) {
            if (TextUtils.equals(m.metricdStandName, name)) {
                return m.metricUnit;
            }
        }
        return null;
    }

    /**
     * Builds one table row for each data row and fills temp and lables along the way. Then it
     * sorts the rows by date and appends four statistics rows. The result is a JSON string.
     */
    private String changeData(List<Map<String, String>> data) {
        List<Map> ret = new ArrayList<>();
        temp.clear();
        lables.clear();
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> map = new LinkedHashMap<>();
            Map<String, String> raw = data.get(i);
            // The date column and the x-axis label both come from the row's dataTime.
            map.put("日期", raw.get("dataTime"));
            lables.add(raw.get("dataTime"));

            // Outside module "1", a plant column holds the name of the first selected plant whose
            // dept code equals the row's deptId.
            if (!TextUtils.equals(dataType, "1")) {
                for (int j = 0; j < factoryInfos.size(); j++) {
                    FactoryListModel.FactoryInfo info = factoryInfos.get(j);
                    if (TextUtils.equals(info.deptCode, raw.get("deptId"))) {
                        map.put("项目公司", info.deptName);
                        break;
                    }
                }
            }
            for (int j = 0; j < mMetricList.size(); j++) {
                MetricListRet metric = mMetricList.get(j);
                String v;
                // Values are looked up by metric id, or by metric name in module "1". A missing or
                // empty value counts as "0".
                if (!TextUtils.equals(dataType, "1")) {
                    v = raw.get(metric.metricdStandId);
                } else v = raw.get(metric.metricdStandName);
                if (TextUtils.isEmpty(v)) v = "0";
                // Column key is name followed by unit, so "COD" and "mg/L" give "CODmg/L". The
                // statistics rows use the same keys.
                map.put(metric.metricdStandName + metric.metricUnit, v);
                List<Float> list;

                if (temp.containsKey(metric.metricdStandName)) {
                    list = temp.get(metric.metricdStandName);
                } else {
                    list = new ArrayList<>();
                }
                // Float.valueOf throws NumberFormatException for text that is not a number, which
                // ends the whole conversion.
                list.add(Float.valueOf(v));

                temp.put(metric.metricdStandName, list);
            }
            ret.add(map);
        }
        // Sorts table rows by date string in ascending order. temp and lables keep the received
        // order, so the charts stay aligned with each other.
        Collections.sort(ret, new Comparator<Map>() {
            @Override
            public int compare(Map o1, Map o2) {
                String dataTime2 = String.valueOf(o2.get("日期"));
                String dataTime1 = String.valueOf(o1.get("日期"));
                int ret = dataTime1.compareTo(dataTime2);
                return ret;
            }
        });

        // One statistics map per metric in mMetricList order, so index i below matches metric i.
        List<Map<String, Float>> statistics = new ArrayList<>();
        for (int i = 0; i < mMetricList.size(); i++) {
            MetricListRet metric = mMetricList.get(i);
            List<Float> values = new ArrayList<>(temp.get(metric.metricdStandName));
            // Sorts a copy of each metric's list, so the first and last items are min and max
            // while temp keeps the row order the charts are labelled by. Example: [5, 0, 2]
            // becomes [0, 2, 5], giving min 0, max 5, total 7 and avg 7 / 3 ≈ 2.33.
            Collections.sort(values);
            float min = values.get(0);
            float max = values.get(values.size() - 1);
            float total = 0;
            for (int j = 0; j < values.size(); j++) {
                total += values.get(j);
            }
            float avg = total / values.size();

            Map<String, Float> map = new HashMap<>();
            map.put("min", min);
            map.put("max", max);
            map.put("total", total);
            map.put("avg", avg);
            statistics.add(map);
        }
        // Summary rows are appended after the sort, so they stay at the bottom. Each has an empty
        // plant cell and a label in the date column.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("日期", "最小值");
        map.put("项目公司", "");
        for (int i = 0; i < mMetricList.size(); i++) {
            MetricListRet metric = mMetricList.get(i);
            Map sta = statistics.get(i);
            map.put(metric.metricdStandName + metric.metricUnit, sta.get("min"));
        }
        ret.add(map);

        Map<String, Object> map2 = new LinkedHashMap<>();
        map2.put("日期", "最大值");
        map2.put("项目公司", "");
        for (int i = 0; i < mMetricList.size(); i++) {
            MetricListRet metric = mMetricList.get(i);
            Map sta = statistics.get(i);
            map2.put(metric.metricdStandName + metric.metricUnit, sta.get("max"));
        }
        ret.add(map2);

        Map<String, Object> map3 = new LinkedHashMap<>();
        map3.put("日期", "平均");
        map3.put("项目公司", "");
        for (int i = 0; i < mMetricList.size(); i++) {
            MetricListRet metric = mMetricList.get(i);
            Map sta = statistics.get(i);
            map3.put(metric.metricdStandName + metric.metricUnit, sta.get("avg"));
        }
        ret.add(map3);

        Map<String, Object> map4 = new LinkedHashMap<>();
        map4.put("日期", "合计");
        map4.put("项目公司", "");
        for (int i = 0; i < mMetricList.size(); i++) {
            MetricListRet metric = mMetricList.get(i);
            Map sta = statistics.get(i);
            map4.put(metric.metricdStandName + metric.metricUnit, sta.get("total"));
        }
        ret.add(map4);

        // The JSON string is parsed back into a map list by JsonHelper for MapTableData.
        return JSON.toJSONString(ret);
    }

    /**
     * Plots the metric's values against their row index, with the x-axis labels taken from lables
     * at the same index. For example, values [5, 0, 2] become points (0,5), (1,0) and (2,2).
     */
    private void showLineChart(String metricName) {
        List<Float> line = temp.get(metricName);
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            Float v = line.get(i);
            entries.add(new Entry(i, v));
        }
        // Entries are already in ascending x order; the sort keeps the order the chart library
        // expects.
        Collections.sort(entries, new EntryXComparator());
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(lables));
        lineChart.setData(lineData);
    }

    /**
     * Same index-based mapping as showLineChart, drawn as bars.
     */
    private void showBarChart(String metricName) {
        List<Float> line = temp.get(metricName);
        List<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            Float v = line.get(i);
            entries.add(new BarEntry(i, v));
        }
        Collections.sort(entries, new EntryXComparator());
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSets.add(dataSet);
        BarData lineData = new BarData(dataSets);
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(lables));
        barChart.setData(lineData);
    }

    /**
     * Releases the presenter when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.onDestroy();
    }
}
