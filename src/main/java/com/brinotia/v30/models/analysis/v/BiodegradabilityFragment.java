/*
 * Shows one plant's biodegradability analysis for a chosen date range: a BOD/COD line chart, a
 * switchable C/N or C/P line chart, a gauge drawn in a web chart view, and the max, average and
 * min values of C, N and P. The fragment holds the filter state, which is the plant code plus two
 * date labels, and asks BiodegradabilityPresenter for data; the presenter answers through the
 * public show methods. Each time the fragment becomes visible the plant list is requested, and its
 * arrival selects the first plant and requests the C/N-C/P, gauge and funnel data. Gauge results
 * are drawn only after the gauge page has finished loading, and that moment also triggers the
 * first BOD/COD request.
 */
package com.brinotia.v30.models.analysis.v;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.analysis.formatter.DateAxisValueFormatter;
import com.brinotia.v30.models.analysis.m.BodCodRet;
import com.brinotia.v30.models.analysis.m.CNPRet;
import com.brinotia.v30.models.analysis.m.FunnelRet;
import com.brinotia.v30.models.analysis.m.GaugeRet;
import com.brinotia.v30.models.analysis.p.BiodegradabilityPresenter;
import com.brinotia.v30.models.analysis.ui.CleanLineChart;
import com.brinotia.v30.models.analysis.ui.CustomScrollView;
import com.brinotia.v30.models.analysis.ui.CustomSelectorView;
import com.brinotia.v30.models.analysis.ui.EchartView;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.utils.DateTimeDialogUtils;
import com.brinotia.v30.utils.EchartOptionUtil2;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.pelviza.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.joda.time.DateTime;

/**
 * Views are bound in initData and the presenter is created at its end, so the show methods and
 * onSupportVisible rely on those fields being set.
 */
public class BiodegradabilityFragment extends BaseFragment {
    private TextView tvCompany, tvDateStart, tvDateEnd, tvDataType1, tvDataType2;
    private TextView tvP1, tvP2, tvP3, tvN1, tvN2, tvN3, tvC1, tvC2, tvC3;
    private AttachListPopupView companyPopup, dataType1, dataType2;
    private CleanLineChart lineChart1, lineChart2;
    private BiodegradabilityPresenter presenter;
    private EchartView gaugeEchartView;
    /**
     * deptCode of the selected plant, passed to every presenter load; null until a non-empty plant
     * list has arrived.
     */
    private String companyId;
    /**
     * Copy of the last non-empty plant list; positions picked in the plant popup index into it.
     */
    private List<FactoryListModel.FactoryInfo> data = new ArrayList<>();
    /**
     * Makes onSupportVisible load the gauge page only on the first visible call.
     */
    boolean isFirst = true;
    /**
     * Set once the gauge page reports 100 percent progress; showGauge draws nothing before that.
     */
    private boolean isLoadOver;
    private List<BodCodRet> cnList = new ArrayList<>();
    private List<BodCodRet> cpList = new ArrayList<>();

    /**
     * The fragment takes no arguments, so the bundle stays empty.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        BiodegradabilityFragment fragment = new BiodegradabilityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_biodegradability;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter exists only after initData has run, hence the null check.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        // Tip text is looked up in TempData.tips at click time, so the popup shows whatever that
        // map holds when tapped.
        showTips(R.id.tip1, "KSHXFXYBP");
        showTips(R.id.tip2, "KSHXFXLDT");
        showTips(R.id.tip3, "KSHXFXBODCOD");
        showTips(R.id.tip4, "KSHXFXCNCP");
    }

    private void showTips(int viewId, String key) {
        rootView.findViewById(viewId).setOnClickListener(v -> {
            new XPopup.Builder(_mActivity).asConfirm(null, TempData.tips.get(key), "", "", null, null, true).show();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The selector's last child holds the action buttons: child 0 confirms the filters and
        // child 1 only closes the selector.
        CustomSelectorView csv = (CustomSelectorView) rootView.findViewById(R.id.csv);
        int childCount = csv.getChildCount();
        ((ViewGroup) csv.getChildAt(childCount - 1))
                .getChildAt(0)
                .setOnClickListener(v -> {
                    // Dates are compared as zero-padded strings; see checkDate.
                    if (!checkDate()) {
                        T.showToast(getContext(), "结束日期不能小于开始日期");
                        return;
                    }
                    // Collapse the selector, then request all four datasets with the current plant
                    // and dates.
                    csv.toggle();
                    presenter.loadBodCodChart(companyId, getStartDate(), getEndDate());
                    presenter.loadCNPChart(companyId, getStartDate(), getEndDate());
                    presenter.loadGaugeData(companyId, getStartDate(), getEndDate());
                    presenter.loadFunnelData(companyId, getStartDate(), getEndDate());
                });
        ((ViewGroup) csv.getChildAt(childCount - 1))
                .getChildAt(1)
                .setOnClickListener(v -> {
                    // Closing without confirming reloads nothing, but any plant or dates already
                    // picked stay in place and are used by the next confirm.
                    csv.toggle();
                });

        CustomScrollView sv = (CustomScrollView) rootView.findViewById(R.id.sv);
        // Scroll direction is passed on to the parent DataAnalysisFragment, which shows or hides
        // its CFM view; under any other parent nothing happens.
        sv.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onUp() {
                if (getParentFragment() instanceof DataAnalysisFragment) {
                    DataAnalysisFragment parentFragment = (DataAnalysisFragment) getParentFragment();
                    parentFragment.showCFM();
                }
            }

            @Override
            public void onDown() {
                if (getParentFragment() instanceof DataAnalysisFragment) {
                    DataAnalysisFragment parentFragment = (DataAnalysisFragment) getParentFragment();
                    parentFragment.dismissCFM();
                }
            }
        });

        View llCompany = rootView.findViewById(R.id.ll_company);
        tvCompany = (TextView) rootView.findViewById(R.id.tv_company);
        llCompany.setOnClickListener(v -> {
            // The plant and date pickers respond only while the selector is expanded.
            if (!csv.isExpand()) {
                return;
            }
            showFactoryDialog();
        });

        tvDateStart = (TextView) rootView.findViewById(R.id.tv_date_start);
        tvDateStart.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showDate(0);
        });
        tvDateEnd = (TextView) rootView.findViewById(R.id.tv_date_end);
        tvDateEnd.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showDate(1);
        });

        tvDataType1 = (TextView) rootView.findViewById(R.id.tv_data_type1);
        View llDataType1 = rootView.findViewById(R.id.ll_data_type1);
        llDataType1.setOnClickListener(v -> {
            // Built lazily on first tap; its only entry just sets the label.
            if (dataType1 == null) {
                dataType1 = new XPopup.Builder(getContext())
                        .atView(tvDataType1)
                        .asAttachList(new String[]{"BOD/COD"}, null, (position, text) -> tvDataType1.setText(text));
            }
            dataType1.show();
        });
        tvDataType1.setText("BOD/COD");

        tvDataType2 = (TextView) rootView.findViewById(R.id.tv_data_type2);
        View llDataType2 = rootView.findViewById(R.id.ll_data_type2);
        llDataType2.setOnClickListener(v -> {
            // Choosing C/N or C/P redraws lineChart2 from the cached lists; an empty cached list
            // leaves the chart as it was.
            if (dataType2 == null) {
                dataType2 = new XPopup.Builder(getContext())
                        .atView(tvDataType2)
                        .asAttachList(new String[]{"C/N", "C/P"}, null, (position, text) -> {
                            tvDataType2.setText(text);
                            if (position == 0) {
                                showCNP(cnList, "C/N");
                            } else if (position == 1) {
                                showCNP(cpList, "C/P");
                            }
                        });
            }
            dataType2.show();
        });
        // Default label; showCNPSucess reads it to decide which series to draw.
        tvDataType2.setText("C/N");


        lineChart1 = (CleanLineChart) rootView.findViewById(R.id.line_chart1);
        lineChart2 = (CleanLineChart) rootView.findViewById(R.id.line_chart2);

        // Default range runs from one month before today up to today.
        DateTime now = new DateTime();
        DateTime before = now.plusMonths(-1);
        // Month and day get a leading zero below 10, so month 9 becomes "09" and sorts before
        // "10"; without it "9" would compare greater than "10" in checkDate.
        String dateStart = before.getYear() + "-" + (before.getMonthOfYear() < 10 ? '0' : "") + before.getMonthOfYear() + "-" + (before.getDayOfMonth() < 10 ? '0' : "") + before.getDayOfMonth();
        String dateEnd = now.getYear() + "-" + (now.getMonthOfYear() < 10 ? '0' : "") + now.getMonthOfYear() + "-" + (now.getDayOfMonth() < 10 ? '0' : "") + now.getDayOfMonth();
        setStartDate(dateStart);
        setEndDate(dateEnd);

        //仪表图
        gaugeEchartView = (EchartView) rootView.findViewById(R.id.gauge);
        gaugeEchartView.setWebChromeClient(new WebChromeClient() {
            int oldProgress;

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress can report 100 more than once. Once 100 has been seen, later calls
                // return early, so the BOD/COD and gauge loads below run at most once per page load.
                if (oldProgress == 100) {
                    return;
                }
                if (newProgress == 100) {
                    Log.e(TAG, ": 页面加载完" + newProgress);
                    isLoadOver = true;
                    presenter.loadBodCodChart(companyId, getStartDate(), getEndDate());
                    // Before the plant list is in, its own load draws the gauge.
                    if (companyId != null) {
                        presenter.loadGaugeData(companyId, getStartDate(), getEndDate());
                    }
                } else {
                    Log.e(TAG, ": 页面加载" + newProgress);
                }
                oldProgress = newProgress;
            }
        });
        //漏斗图
        tvP1 = (TextView) rootView.findViewById(R.id.tv_p1);
        tvP2 = (TextView) rootView.findViewById(R.id.tv_p2);
        tvP3 = (TextView) rootView.findViewById(R.id.tv_p3);
        tvN1 = (TextView) rootView.findViewById(R.id.tv_n1);
        tvN2 = (TextView) rootView.findViewById(R.id.tv_n2);
        tvN3 = (TextView) rootView.findViewById(R.id.tv_n3);
        tvC1 = (TextView) rootView.findViewById(R.id.tv_c1);
        tvC2 = (TextView) rootView.findViewById(R.id.tv_c2);
        tvC3 = (TextView) rootView.findViewById(R.id.tv_c3);


        // Created last, after every view it calls back into is bound.
        presenter = new BiodegradabilityPresenter(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Requested on every visible call, so each return to this fragment resets the selection to
        // the first plant in the list.
        presenter.loadFactoryList();
        if (isFirst) {
            // Loading the page starts the progress callback, which then sets isLoadOver and fires
            // the first BOD/COD request.
            gaugeEchartView.load();
            isFirst = false;
        }
    }

    /**
     * type 0 edits the start date, any other value edits the end date; the picker opens on the
     * date currently shown.
     */
    public void showDate(int type) {
        String date_ = null;
        if (type == 0) {//开始日期
            date_ = tvDateStart.getText().toString().trim();

        } else {//结束日期
            date_ = tvDateEnd.getText().toString().trim();
        }
        // Expects the label in YYYY-MM-DD form, giving three parts; Integer.valueOf drops leading
        // zeros, so "07" becomes 7.
        String[] date = date_.split("-");

        DateTimeDialogUtils.showDatePickerDialog(getActivity(), true, "",
                Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), new DateTimeDialogUtils

                        .OnDatePickerListener() {

                    @Override
                    public void onConfirm(int year, int month, int dayOfMonth) {
                        // Rebuilds the same zero-padded form so that checkDate and the split in
                        // showDate keep working; only the label changes and no data is reloaded.
                        StringBuilder sb = new StringBuilder();
                        sb.append(year);
                        sb.append("-");
                        if (month < 10) {
                            sb.append("0");
                        }
                        sb.append(month);
                        sb.append("-");
                        if (dayOfMonth < 10) {
                            sb.append("0");
                        }
                        sb.append(dayOfMonth);
                        if (type == 0) {//开始日期
                            setStartDate(sb.toString());
                        } else {//结束日期
                            setEndDate(sb.toString());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Does nothing if the label has not been bound yet.
     */
    private void setStartDate(String date) {
        if (tvDateStart != null) {
            tvDateStart.setText(date);
        }
    }

    private void setEndDate(String date) {
        if (tvDateEnd != null) {
            tvDateEnd.setText(date);
        }
    }

    private String getStartDate() {
        return tvDateStart.getText().toString().trim();
    }

    private String getEndDate() {
        return tvDateEnd.getText().toString().trim();
    }

    /**
     * Both labels have the same fixed width, so string order matches date order; equal dates pass,
     * giving a one-day range.
     */
    private Boolean checkDate() {
        return getEndDate().compareTo(getStartDate()) >= 0;
    }

    /**
     * An empty list keeps the previous plant and list; a non-empty one always selects its first
     * entry.
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        if (!data.isEmpty()) {
            tvCompany.setText(data.get(0).deptName);
            companyId = data.get(0).deptCode;
            this.data.clear();
            this.data.addAll(data);
            // Dropped so the next popup is rebuilt with the new plant names.
            companyPopup = null;
            // BOD/COD is not requested here; it comes from the gauge page load and from confirm.
            presenter.loadCNPChart(companyId, getStartDate(), getEndDate());
            presenter.loadGaugeData(companyId, getStartDate(), getEndDate());
            presenter.loadFunnelData(companyId, getStartDate(), getEndDate());
        }
    }

    private void showFactoryDialog() {
        // Names are gathered on every call but used only when the popup is being rebuilt.
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i).deptName;
        }

        // The popup is built once per factory list, so its items are the current factory names.
        // Picking one only changes the label and companyId. Charts reload on confirm.
        if (companyPopup == null) {
            companyPopup = new XPopup.Builder(getContext())
                    .atView(tvCompany)
                    .asAttachList(items, null, (position, text) -> {
                        // position indexes the same list the names came from, so the label and
                        // code stay matched.
                        tvCompany.setText(data.get(position).deptName);
                        companyId = data.get(position).deptCode;
                    });
        }
        companyPopup.show();
    }

    /**
     * An empty result returns early and leaves the previous BOD/COD chart on screen.
     */
    public void showCodBod(List<BodCodRet> line) {
        if (line.isEmpty()) {
            return;
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        List<String> lables = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            BodCodRet value = line.get(i);
            // x is the list index, and labels is filled in the same order, so label i belongs to
            // the point at x = i.
            entries.add(new Entry(i, value.value));
            lables.add(value.time);
        }
        // The points are already in ascending x because x is the loop index; the sort keeps the
        // order the chart library expects.
        Collections.sort(entries, new EntryXComparator());
        LineDataSet dataSet = new LineDataSet(entries, "COD/BOD");
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        lineChart1.getXAxis().setValueFormatter(new DateAxisValueFormatter(lables));
        lineChart1.setData(lineData);
    }

    public void showCNPSucess(CNPRet cnpRets) {
        // Both series are kept so that switching between C/N and C/P in the type popup redraws
        // from these lists without a new request. The one the type label shows is drawn.
        cnList.clear();
        cnList.addAll(cnpRets.CN);

        cpList.clear();
        cpList.addAll(cnpRets.CP);

        // Draws the series named by the type label, C/P only when the label reads exactly "C/P",
        // and uses that label as the legend title.
        showCNP("C/P".contentEquals(tvDataType2.getText()) ? cpList : cnList, tvDataType2.getText().toString());
    }

    /**
     * Same construction as showCodBod, but it draws on lineChart2 and takes the legend title from
     * the caller.
     */
    public void showCNP(List<BodCodRet> line, String title) {
        if (line.isEmpty()) {
            return;
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        List<String> lables = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            BodCodRet value = line.get(i);
            entries.add(new Entry(i, value.value));
            lables.add(value.time);
        }
        Collections.sort(entries, new EntryXComparator());
        LineDataSet dataSet = new LineDataSet(entries, title);
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        lineChart2.getXAxis().setValueFormatter(new DateAxisValueFormatter(lables));
        lineChart2.setData(lineData);
    }

    /**
     * A result that arrives before the page has loaded is dropped; the progress callback asks for
     * the gauge again once the page is ready, provided a plant is selected.
     */
    public void showGauge(GaugeRet gaugeRet) {
        if (isLoadOver) {
            gaugeEchartView.refreshEchartsWithOption(EchartOptionUtil2.buildGaugeOption(getActivity(),
                    gaugeRet.maxval, gaugeRet.minval, gaugeRet.avgval));
        }
    }

    /**
     * Each label shows the element letter over its value; 1 holds the maximum, 2 the average and 3
     * the minimum.
     */
    public void showFunnel(FunnelRet funnelRet) {
        tvP1.setText("P\n" + funnelRet.maxp);
        tvP2.setText("P\n" + funnelRet.avgp);
        tvP3.setText("P\n" + funnelRet.minp);
        tvN1.setText("N\n" + funnelRet.maxn);
        tvN2.setText("N\n" + funnelRet.avgn);
        tvN3.setText("N\n" + funnelRet.minn);
        tvC1.setText("C\n" + funnelRet.maxc);
        tvC2.setText("C\n" + funnelRet.avgc);
        tvC3.setText("C\n" + funnelRet.minc);
    }
}
