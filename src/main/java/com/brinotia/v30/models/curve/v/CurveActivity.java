/*
 * Screen that plots history curves for chosen parameters over a chosen time range. The user picks
 * a date range and a set of parameters in two selector screens. onActivityResult stores them, and
 * loadCurve asks the presenter for hourly, daily or monthly data depending on the span, while the
 * seek bar requests one of the preset ranges in labels. The public show methods turn each response
 * model into one chart line per parameter, set an x-axis formatter that maps x positions back to
 * time text, and switch the load layout between states. mStartDay, mEndDay and mReqParams are the
 * shared request state that every load reads.
 */
package com.brinotia.v30.models.curve.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.DateUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.curve.formatter.Stamp2DateAxisValueFormatter;
import com.brinotia.v30.models.curve.formatter.Stamp2DateExtraAxisValueFormatter;
import com.brinotia.v30.models.curve.m.CurveDay;
import com.brinotia.v30.models.curve.m.CurveHour;
import com.brinotia.v30.models.curve.m.CurveMonth;
import com.brinotia.v30.models.curve.m.CurveParamModel2;
import com.brinotia.v30.models.curve.m.CurveRealTime;
import com.brinotia.v30.models.curve.p.CurvePresenter;
import com.brinotia.v30.models.curve.ui.CurveLineChart;
import com.brinotia.v30.models.curve.ui.CurveSeekBar;
import com.brinotia.v30.ui.LoadStateLayout;
import com.tubb.calendarselector.library.FullDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurveActivity extends MyBaseActivity {

    /**
     * These strings become the seek bar stops, and the reported stop index picks the string sent
     * to the presenter, so the order and count here set both.
     */
    public String[] labels = {"今天", "近15天", "近30天", "近3月", "近1年"};
    private CurvePresenter p;
    private CurveLineChart chart;
    private CurveSeekBar csb;
    private LoadStateLayout loadLayout;
    private TextView tv_startDate;
    private TextView tv_endDate;
    private String mStartDay;
    private String mEndDay;
    /**
     * Comma-joined field codes of the chosen parameters; null or empty means nothing is chosen,
     * which blocks every load.
     */
    private String mReqParams;
    /**
     * Last non-empty parameter selection, searched by getLabel to name the chart lines.
     */
    private ArrayList<CurveParamModel2.Plant.Param> mParams;

    public static void actionStart (Context c){
        c.startActivity(new Intent(c, CurveActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.curve_activity_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        AutoUtils.setSize(this, false, 720, 1280);
        AutoUtils.auto(this);
        ((TextView) findViewById(R.id.tv_function_name)).setText("历史曲线");
        chart = (CurveLineChart) findViewById(R.id.chart);
        csb = (CurveSeekBar) findViewById(R.id.csb);
        loadLayout = (LoadStateLayout) findViewById(R.id.load_layout);
        loadLayout.setLoadingView(R.layout.ui_status_loading_view);
        loadLayout.setErrorView(R.layout.ui_status_error_view);
        loadLayout.setEmptyView(R.layout.ui_status_error_view);
        // Starting state before any data arrives; showLoading, showError and the show methods
        // later switch to 0, 3 and 2.
        loadLayout.setState(1);
        tv_startDate = (TextView) findViewById(R.id.tv_startDate);
        tv_endDate = (TextView) findViewById(R.id.tv_endDate);
        p = new CurvePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both ends start at today, so a load made before any date is picked takes the hourly
        // route in loadCurve.
        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        showRefreshDate(currentDate, currentDate);
        csb.setLabels(labels)
                .setLabelTextColor(Color.parseColor("#68758f"))
                .setLabelTextSize(15)
                .setThumb(getResources().getDrawable(R.drawable.curve_thumb))
                .setOnSeekBarPositionListener(new CurveSeekBar.OnSeekBarPositionListener() {
                    @Override
                    public void positionNow(int position) {
                        L.e("当前位置: " + position);
                        // Until parameters are chosen, moving the seek bar only shows a hint.
                        if (TextUtils.isEmpty(mReqParams)){
                            T.showToast(CurveActivity.this, "请选择要显示的参数");
                            return;
                        }
                        p.loadCurveList(labels[position], mReqParams);
                    }
                })
                .show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, which was given this activity.
        if (p != null) {
            p.onDestroy();
        }
    }

    /**
     * The two selector screens answer through onActivityResult, which matches them by their
     * REQUEST_CODE and RESULT_CODE.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date_check:
                DateSelectorActivity.actionStart(this);
                break;
            case R.id.ll_param_check:
                ParamSelectorActivity.actionStart(this);
                break;
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both extras must be present; their getDate strings become the new range, and a reload
        // follows.
        if (requestCode == DateSelectorActivity.REQUEST_CODE && resultCode == DateSelectorActivity.RESULT_CODE) {
            FullDay mStartDay = data.getParcelableExtra("startDay");
            FullDay mEndDay = data.getParcelableExtra("endDay");
            L.e("mStartDay:" + mStartDay + ",mEndDay:" + mEndDay);
            showRefreshDate(mStartDay.getDate(), mEndDay.getDate());
            loadCurve();
        } else if (requestCode == ParamSelectorActivity.REQUEST_CODE && resultCode == ParamSelectorActivity.RESULT_CODE){
            ArrayList<CurveParamModel2.Plant.Param> params = data.getParcelableArrayListExtra("params");
            L.e("接受到回调" + new Gson().toJson(params));
            // An empty selection clears the request string but keeps mParams and the drawn chart,
            // and no reload follows.
            if (params == null || params.isEmpty()) {
                // 没有选中参数, 则清空参数
                mReqParams = null;
                return;
            }
            mParams = params;
            // Joins the codes with commas, so codes a, b and c become a,b,c.
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < params.size(); i ++){
                if (i != 0) {
                    sb.append(",");
                }
                String param = params.get(i).plantFieldCodeS;
                sb.append(param);
            }
            mReqParams = sb.toString();
            loadCurve();
        }
    }

    /**
     * 计算相对当天起始时间的偏移量
     */
    private long transfer(long nowTime) {
        long temp = DateUtils.timeStamp2TimeStamp(DateUtils.getTimeStamp(), "yyyy-MM-dd");
        long nowTime_ = DateUtils.timeStamp2TimeStamp(nowTime, "yyyy-MM-dd HH:mm");
        long l = (nowTime_ - temp) / 60;
        return l;
    }

    /**
     * 加载曲线(历史)
     */
    private void loadCurve() {
        // All three pieces of request state are required; if any is missing, only a hint is shown
        // and nothing is requested.
        if (TextUtils.isEmpty(mStartDay) || TextUtils.isEmpty(mEndDay) || TextUtils.isEmpty(mReqParams)) {
            T.showToast(CurveActivity.this, "请选择要显示的参数或时间");
            return;
        }
        // Equal strings mean a single-day range, which loads hourly.
        if (TextUtils.equals(mStartDay, mEndDay)) {
            p.loadHourCurveList(mStartDay, mEndDay, mReqParams);
        } else {
            // 大于300 按月
            if (DateUtils.calculateDaysFromTimestamp(mStartDay, mEndDay, "yyyy-MM-dd") > 300) {
                p.loadMonthCurveList(mStartDay, mEndDay, mReqParams);
            } else {
                // 按天
                p.loadDayCurveList(mStartDay, mEndDay, mReqParams);
            }
        }
    }

    /**
     * Matches a line's code against the chosen parameters; a code with no match yields an empty
     * legend name.
     */
    private String getLabel(String curCode){
        for(CurveParamModel2.Plant.Param param : mParams){
            if (TextUtils.equals(curCode, param.plantFieldCodeS)) {
                return  param.plantNameS;
            }
        }
        return "";
    }

    public void showError() {
        loadLayout.setState(3);
    }

    public void showLoading() {
        loadLayout.setState(0);
    }

    /**
     * 展示实时页面
     */
    public void showRealTimeCurveView(List<CurveRealTime.Result> result) {
        // The content state is set before the data is checked; an empty line switches it to the
        // error state.
        loadLayout.setState(2);
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (CurveRealTime.Result line : result) {
            List<CurveRealTime.Result.Values> values = line.data;
            if (values.isEmpty()) {
                showError();
                // break only ends the loop: sets built before the empty line are still drawn
                // below.
                break;
            }
            List<Entry> entries = new ArrayList<>();
            for (CurveRealTime.Result.Values value : values) {
                // The offset from transfer becomes the x value, which
                // Stamp2DateExtraAxisValueFormatter turns back into axis text.
                entries.add(new Entry(transfer(value.x), value.y));
            }
            // The chart draws entries in x order, so they are sorted before the set is built.
            Collections.sort(entries, new EntryXComparator());
            LineDataSet dataSet = new LineDataSet(entries, line.name);
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        // The formatter is set before setData so the first draw already uses it for the x axis.
        chart.getXAxis().setValueFormatter(new Stamp2DateExtraAxisValueFormatter());
        chart.setData(lineData);
    }

    /**
     * x is the index into xValue, which the formatter turns back into time text with pattern
     * HH:mm:ss; yValue [3.0, 4.5] becomes points (0, 3.0) and (1, 4.5). Line names come from
     * getLabel, so mParams must hold the selection.
     */
    public void showHourCurveView(CurveHour curveHour){
        loadLayout.setState(2);
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<String> xValue = curveHour.xValue;
        List<CurveHour.Lines> lines = curveHour.lines;
        // An empty response shows the error state and leaves the chart untouched.
        if (lines.isEmpty()) {
            showError();
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            List<Float> yValues = lines.get(i).yValue;
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < yValues.size(); j++) {
                entries.add(new Entry(j, yValues.get(j)));
            }
            // Entries are already in index order here, so this sort changes nothing.
            Collections.sort(entries, new EntryXComparator());
            LineDataSet dataSet = new LineDataSet(entries, getLabel(lines.get(i).name));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        chart.getXAxis().setValueFormatter(new Stamp2DateAxisValueFormatter(xValue, "HH:mm:ss"));
        chart.setData(lineData);
    }

    /**
     * Same build as showHourCurveView, with x labels formatted as MM-dd.
     */
    public void showDayCurveView(CurveDay curveDay){
        loadLayout.setState(2);
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<String> xValue = curveDay.xValue;
        List<CurveDay.Lines> lines = curveDay.lines;
        if (lines.isEmpty()) {
            showError();
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            List<Float> yValues = lines.get(i).yValue;
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < yValues.size(); j++) {
                entries.add(new Entry(j, yValues.get(j)));
            }
            Collections.sort(entries, new EntryXComparator());
            LineDataSet dataSet = new LineDataSet(entries, getLabel(lines.get(i).name));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        chart.getXAxis().setValueFormatter(new Stamp2DateAxisValueFormatter(xValue, "MM-dd"));
        chart.setData(lineData);
    }

    /**
     * Same build again, with labels formatted as yyyy-MM; loadCurve takes this route for spans
     * over 300 days.
     */
    public void showMonthCurveView(CurveMonth curveMonth){
        loadLayout.setState(2);
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<String> xValue = curveMonth.xValue;
        List<CurveMonth.Lines> lines = curveMonth.lines;
        if (lines.isEmpty()) {
            showError();
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            List<Float> yValues = lines.get(i).yValue;
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < yValues.size(); j++) {
                entries.add(new Entry(j, yValues.get(j)));
            }
            Collections.sort(entries, new EntryXComparator());
            LineDataSet dataSet = new LineDataSet(entries, getLabel(lines.get(i).name));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        chart.getXAxis().setValueFormatter(new Stamp2DateAxisValueFormatter(xValue, "yyyy-MM"));
        chart.setData(lineData);
    }

    /**
     * 刷新日期
     */
    public void showRefreshDate(String startDate, String endDate) {
        // loadCurve compares and sends these same strings, so the shown dates and the requested
        // range always match.
        mStartDay = startDate;
        mEndDay = endDate;
        tv_startDate.setText(startDate);
        tv_endDate.setText(endDate);
    }
}
