/*
 * Shows the yearly warning analysis page: a line chart comparing series across years and a bar
 * list ranking warning counts, each inside its own LoadStateLayout. initUI finds both containers
 * and charts, styles the bar layout and creates a YearPresenter that is handed this fragment.
 * Every time the fragment becomes visible it calls presenter.start(). The public show methods are
 * the entry points for results: each sets its container's state and, on success, turns model
 * objects into chart data. onDestroyView passes the teardown on to the presenter.
 */
package com.brinotia.v30.models.alarm.v.year;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.alarm.formatter.YearCompareValueFormatter;
import com.brinotia.v30.models.alarm.m.YearAlarmCompareInfoModel;
import com.brinotia.v30.models.alarm.m.YearAlarmPankInfoModel;
import com.brinotia.v30.models.alarm.p.YearPresenter;
import com.brinotia.v30.models.alarm.ui.YearCompareLineChart;
import com.brinotia.v30.models.alarm.ui.bar.BarBean;
import com.brinotia.v30.models.alarm.ui.bar.BarLayout;
import com.brinotia.v30.ui.LoadStateLayout;
import com.pelviza.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 预警分析年分析图表展示页
 */
public class YearFragment extends BaseFragment {

    //曲线图指标加载布局
    private LoadStateLayout lslYearCompare;
    //年同期对比折线图
    private YearCompareLineChart lc_year_compare_of_two_year;

    //柱状图各指标排名加载布局
    private LoadStateLayout lslYearPank;
    //条状图布局
    private BarLayout barLayout;
    //条状图数据源
    private List<BarBean> bars;
    //负责加载绘图数据
    private YearPresenter presenter;

    public static YearFragment newInstance() {
        return new YearFragment();
    }

    @Override
    protected int getRootID() {
        return R.layout.alarm_fragment_year;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        //1.曲线图指标加载布局
        AutoUtils.auto(rootView);
        //同期对比容器布局
        lslYearCompare = (LoadStateLayout) rootView.findViewById(R.id.lsl_year_compare);
        // Empty and error states use the same error layout, so an empty result and a failed load
        // look identical to the user.
        lslYearCompare.setEmptyView(R.layout.ui_status_error_view);
        lslYearCompare.setErrorView(R.layout.ui_status_error_view);
        lslYearCompare.setLoadingView(R.layout.ui_status_loading_view);
        lc_year_compare_of_two_year = (YearCompareLineChart) rootView.findViewById(R.id.lc_two_year_data);


        //2.柱状图各指标排名图表展示
        lslYearPank = (LoadStateLayout) rootView.findViewById(R.id.lsl_year_pank);
        lslYearPank.setEmptyView(R.layout.ui_status_error_view);
        lslYearPank.setErrorView(R.layout.ui_status_error_view);
        lslYearPank.setLoadingView(R.layout.ui_status_loading_view);
        barLayout = (BarLayout) rootView.findViewById(R.id.barLayout);
        //3.条状图设置
        barLayout.setBarValueMarginRight(10);
        barLayout.setBarDesMarginLeft(10);
        barLayout.setBarDesSize(30f);
        barLayout.setBarMaxMarginRight(150);
        barLayout.setBarMinMarginLeft(100);
        barLayout.setBarValueSize(30f);
        barLayout.setBarDesColor(Color.parseColor("#69758f"));
        barLayout.setBarValueColor(Color.parseColor("#c1c1c1"));
        barLayout.setBarWidth(50);
        barLayout.setBarInterval(50);
        AutoUtils.setSize(_mActivity, false, 720, 1280);
        AutoUtils.auto(rootView);

        //4.创建Presenter
        presenter = new YearPresenter(this);
    }


    @Override
    public void onSupportVisible() {
        // Runs on every visibility change, so both charts reload each time the user returns to
        // this page, not only the first time.
        super.onSupportVisible();
        //开始加载绘图数据
        presenter.start();
    }


    /**-----------------同比年指标变化走势----------------------*/
    /**显示正在加载*/
    public void showLoadingYearCompareView() {
        lslYearCompare.setState(0);
    }

    /**显示加载报错*/
    public void showErrorYearCompareView() {
        lslYearCompare.setState(3);
    }

    /**加载成功展示数据*/
    public void showSucessYearCompareView(List<YearAlarmCompareInfoModel.Series> result) {
        // Each series becomes one LineDataSet named after the series, and all sets go into one
        // LineData so every line is drawn on the same chart; a series with an empty data list
        // gives an empty set.
        lslYearCompare.setState(2);
        List<ILineDataSet> dataSets = new ArrayList<>();

        for (YearAlarmCompareInfoModel.Series line : result) {
            List<Entry> entries = new ArrayList<>();
            List<Integer> values = line.data;

            for (int i = 0; i < values.size(); i++) {
                // x starts at 1, not 0: data [5, 8, 3] gives points (1,5), (2,8), (3,3), and these
                // x values are what YearCompareValueFormatter formats on the x axis.
                entries.add(new Entry(i + 1, values.get(i)));
            }

            // Entries are built in ascending x already; the sort keeps the ascending x order
            // MPAndroidChart expects within a line data set.
            Collections.sort(entries, new EntryXComparator());

            LineDataSet dataSet = new LineDataSet(entries, line.name);
            dataSets.add(dataSet);
        }

        LineData lineData = new LineData(dataSets);
        lc_year_compare_of_two_year.getXAxis().setValueFormatter(new YearCompareValueFormatter());
        lc_year_compare_of_two_year.setData(lineData);
    }


    /**-----------------年各项指标排名显示----------------------*/
    /**显示正在加载*/
    public void showLoadingYearPank() {
        lslYearPank.setState(0);
    }

    /**显示加载报错*/
    public void showErrorYearPank() {
        lslYearPank.setState(3);
    }

    /**加载成功展示数据*/
    public void showSucessYearPank(List<YearAlarmPankInfoModel.WarningInfo> result) {
        lslYearPank.setState(2);
        //往条状图中填入数据
        if (bars == null) {
            bars = new ArrayList<>();
        }
        bars.clear();
        for (int i = 0; i < result.size(); i++) {
            YearAlarmPankInfoModel.WarningInfo info = result.get(i);
            // A warningCount of 12 is passed as 12 and as the label "12次", followed by
            // warningText.
            bars.add(new BarBean(info.warningCount, info.warningCount + "次", info.warningText));
        }
        barLayout.setBarData(bars);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is null only if initUI never ran, and then there is nothing to tear down.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}
