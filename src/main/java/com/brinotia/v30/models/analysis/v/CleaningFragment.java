/*
 * Android fragment that shows cleaning-analysis data for one factory and one pool area over a date
 * range, as a horizontal list and three line charts. Views and the presenter are created in
 * initData, and each time the fragment becomes visible it asks the presenter for the factory list.
 * That callback picks the first factory and requests its areas, and the area callback in turn
 * picks the first area. The filter panel's first action button checks the dates and area, then
 * starts four presenter loads. The presenter reports back through the showLoading, showError and
 * showSucess methods, which switch each section's LoadService state and fill the adapter or the
 * matching chart.
 */
package com.brinotia.v30.models.analysis.v;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.analysis.adapter.BasicDataAdapter;
import com.brinotia.v30.models.analysis.formatter.DateAxisValueFormatter;
import com.brinotia.v30.models.analysis.m.BasicDataRet;
import com.brinotia.v30.models.analysis.m.CslBasicDataRet;
import com.brinotia.v30.models.analysis.m.IDandNameRet;
import com.brinotia.v30.models.analysis.p.CleanPresenter;
import com.brinotia.v30.models.analysis.ui.CleanLineChart;
import com.brinotia.v30.models.analysis.ui.CustomScrollView;
import com.brinotia.v30.models.analysis.ui.CustomSelectorView;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.brinotia.v30.utils.DateTimeDialogUtils;
import com.pelviza.baselibrary.base.BaseFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.joda.time.DateTime;

/**
 * Fragment that holds the filter state (companyId, dataType and the two date labels) and acts as
 * the presenter's view. Every public show method is a presenter callback.
 */
public class CleaningFragment extends BaseFragment {
    private RecyclerView rvClean;

    private TextView tvCompany, tvDateStart, tvDateEnd, tvDataType;
    private View llCompany;
    private CleanLineChart lineChart1, lineChart2, lineChart3;
    private LoadService lineChart0Load, lineChart1Load, lineChart2Load, lineChart3Load;
    private CleanPresenter p;
    /**
     * Code of the selected factory (deptCode), passed to every presenter load. It is set to an
     * empty string when the factory list comes back empty.
     */
    private String companyId;
    /**
     * Code of the selected area. An empty value makes the first action button refuse to load, with
     * a toast.
     */
    private String dataType;
    private AttachListPopupView companyPopup, dataTypePopup;
    /**
     * Factories from the last non-empty list load, in the same order as the labels in
     * companyPopup, so a popup position indexes this list directly.
     */
    private List<FactoryListModel.FactoryInfo> factoryInfos = new ArrayList<>();
    /**
     * Areas of the current factory, in popup order. It is cleared when the factory list or the
     * area list comes back empty, and showAreaDialog then refuses to open.
     */
    private List<IDandNameRet> areaRets = new ArrayList<>();

    private BasicDataAdapter basicDataAdapter;

    /**
     * Creates the fragment with an empty argument Bundle, so it needs no arguments.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        CleaningFragment fragment = new CleaningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_cleaning;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        showTips(R.id.tip1, "CSLQST");
        showTips(R.id.tip2,"KMYLQST");
        showTips(R.id.tip3,"TSLQST");
    }

    /**
     * On click, shows a confirm popup whose body text is TempData.tips looked up by key; the text
     * is read when the tip is clicked, not when the listener is set.
     */
    private void showTips(int viewId, String key) {
        rootView.findViewById(viewId).setOnClickListener(v -> new XPopup.Builder(_mActivity)
                .asConfirm(null,TempData.tips.get(key),"","",null,null,true)
                .show());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CustomSelectorView csv = rootView.findViewById(R.id.csv);
        // The last child of the selector view is a ViewGroup whose first child starts a load and
        // whose second child only collapses the panel.
        int childCount = csv.getChildCount();
        ((ViewGroup) csv.getChildAt(childCount - 1)).getChildAt(0).setOnClickListener(v -> {
            // Validation order: the date range first, then the area. When either fails, the panel
            // stays open and nothing is requested.
            if(!checkDate()){T.showToast(getContext(),"结束日期不能小于开始日期");return;}
            if (TextUtils.isEmpty(dataType)) {
                T.showToast(getContext(), "所在膜池不能为空");
                return;
            }
            csv.toggle();
            // The four requests go out together with the same filter values. Each one drives its
            // own LoadService, so the sections finish and fail independently.
            p.loadBasicData(companyId, dataType, getStartDate(), getEndDate());
            p.loadCSLBasicData(companyId, dataType, getStartDate(), getEndDate());
            p.loadKmyBasicData(companyId, dataType, getStartDate(), getEndDate());
            p.loadTslBasicData(companyId, dataType, getStartDate(), getEndDate());
        });
        ((ViewGroup) csv.getChildAt(childCount - 1)).getChildAt(1)
                .setOnClickListener(v -> csv.toggle());
        llCompany = rootView.findViewById(R.id.ll_company);
        tvCompany = rootView.findViewById(R.id.tv_company);
        // Each filter row below responds only while the selector panel is expanded; taps on a
        // collapsed panel are ignored.
        llCompany.setOnClickListener(v -> {
            if (!csv.isExpand()) return;
            showFactoryDialog();
        });
        tvDateStart = rootView.findViewById(R.id.tv_date_start);
        tvDateStart.setOnClickListener(v -> {
            if (!csv.isExpand()) return;
            showDate(0);
        });
        tvDateEnd = rootView.findViewById(R.id.tv_date_end);
        tvDateEnd.setOnClickListener(v -> {
            if (!csv.isExpand()) return;
            showDate(1);
        });
        tvDataType = rootView.findViewById(R.id.tv_data_type);
        rootView.findViewById(R.id.ll_data_type).setOnClickListener(v -> {
            if (!csv.isExpand()) return;
            showAreaDialog();
        });

        ((CustomScrollView) rootView.findViewById(R.id.sv)).setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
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
        rvClean = rootView.findViewById(R.id.rv_clean);
        // The basic data list scrolls horizontally, one item per adapter entry.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClean.setLayoutManager(layoutManager);
        basicDataAdapter = new BasicDataAdapter(getActivity());
        rvClean.setAdapter(basicDataAdapter);
        View llBasicData = rootView.findViewById(R.id.ll_basic_data);
        // Each section is wrapped by LoadSir so it can swap between loading, error and content
        // states. Calling showSuccess at once keeps the real content visible until the first load
        // starts.
        lineChart0Load = LoadSir.getDefault().register(llBasicData);
        lineChart0Load.showSuccess();
        lineChart1 = rootView.findViewById(R.id.line_chart1);
        lineChart1Load = LoadSir.getDefault().register(lineChart1);
        lineChart1Load.showSuccess();
        lineChart2 = rootView.findViewById(R.id.line_chart2);
        lineChart2Load = LoadSir.getDefault().register(lineChart2);
        lineChart2Load.showSuccess();
        lineChart3 = rootView.findViewById(R.id.line_chart3);
        lineChart3Load = LoadSir.getDefault().register(lineChart3);
        lineChart3Load.showSuccess();

        // Both defaults are today's date in zero-padded yyyy-MM-dd form, for example month 3
        // becomes "03" and day 15 stays "15". The padding lets showDate split on "-" and lets
        // checkDate compare the strings.
        DateTime dateTime = new DateTime();
        String start = dateTime.getYear() + "-" +
                (dateTime.getMonthOfYear() < 10 ? "0" : "") + dateTime.getMonthOfYear() + "-" +
                (dateTime.getDayOfMonth() < 10 ? "0" : "") + dateTime.getDayOfMonth();
        String end = dateTime.getYear() + "-" +
                (dateTime.getMonthOfYear() < 10 ? "0" : "") + dateTime.getMonthOfYear() + "-" +
                (dateTime.getDayOfMonth() < 10 ? "0" : "") + dateTime.getDayOfMonth();
        setStartDate(start);
        setEndDate(end);

        // Created after all views so that presenter callbacks always find initialised fields.
        p = new CleanPresenter(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        p.loadFactoryList();
    }

    /**
     * Opens a date picker seeded from the current label (type 0 is the start, anything else the
     * end). Parsing requires yyyy-MM-dd text, and Integer.valueOf throws on other text.
     */
    public void showDate(final int type) {
        String date_;
        if (type == 0) {
            date_ = tvDateStart.getText().toString().trim();
        } else {
            date_ = tvDateEnd.getText().toString().trim();
        }
        String[] date = date_.split("-");
        DateTimeDialogUtils.showDatePickerDialog(getActivity(), true, "", Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), new DateTimeDialogUtils.OnDatePickerListener() {
            @Override
            public void onConfirm(int year, int month, int day) {
                // Rebuilds the picked date in the same zero-padded format, e.g. month 7 and day 4
                // give "-07-04", so later parsing and comparison keep working.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(year);
                stringBuilder.append("-");
                if (month < 10) stringBuilder.append("0");
                stringBuilder.append(month);
                stringBuilder.append("-");
                if (day < 10) stringBuilder.append("0");
                stringBuilder.append(day);
                if (type == 0) {
                    setStartDate(stringBuilder.toString());
                } else {
                    setEndDate(stringBuilder.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });//显示日期选择框
    }

    /**
     * Lists factory names by position. Picking one shows its name, stores its code and requests
     * that factory's areas, whose callback then selects the first area.
     */
    private void showFactoryDialog() {
        final String[] items = new String[factoryInfos.size()];
        for (int i = 0; i < factoryInfos.size(); i++) {
            items[i] = factoryInfos.get(i).deptName;
        }
        // The popup is built on the first open after each factory list load. Its labels are the
        // factory names held at that moment, and a click reads factoryInfos by the same position.
        if (companyPopup == null) {
            companyPopup = new XPopup.Builder(getContext())
                    .atView(tvCompany)
                    .asAttachList(items, null,
                            (position, text) -> {
                                tvCompany.setText(factoryInfos.get(position).deptName);
                                companyId = factoryInfos.get(position).deptCode;
                                // This area request replaces the previous area selection through
                                // showLoadAreaListSucess.
                                p.loadAreaList(companyId);
                            });
        }
        companyPopup.show();

    }

    /**
     * Opens the area picker for the current factory. With no areas it shows a toast saying the
     * factory has no pool data, and does not open.
     */
    private void showAreaDialog() {
        if (areaRets.isEmpty()) {
            T.showToast(getActivity(), "该厂没有膜池数据");
            return;
        }
        final String[] items = new String[areaRets.size()];
        for (int i = 0; i < areaRets.size(); i++) {
            items[i] = areaRets.get(i).name;
        }
        // rebuilt each time so the list follows the currently selected company
        dataTypePopup = new XPopup.Builder(getContext())
                .atView(tvDataType)
                .asAttachList(items, null,
                        (position, text) -> {
                            tvDataType.setText(areaRets.get(position).name);
                            // Only the code is kept for requests; the visible label is the area
                            // name.
                            dataType = areaRets.get(position).code;
                        });
        dataTypePopup.show();
    }

    /**
     * Null checks let these run before the views are bound.
     */
    private void setStartDate(String date) {
        if (tvDateStart != null) tvDateStart.setText(date);
    }

    private void setEndDate(String date) {
        if (tvDateEnd != null) tvDateEnd.setText(date);
    }

    /**
     * Reads the label text back as the request value, so whatever the label shows is what gets
     * sent.
     */
    private String getStartDate() {
        return tvDateStart.getText().toString().trim();
    }

    private String getEndDate() {
        return tvDateEnd.getText().toString().trim();
    }

    /**
     * Compares the zero-padded yyyy-MM-dd strings lexically, which matches calendar order:
     * "2021-09-30" < "2021-10-01" because '0' < '1' at the month digit. An equal start and end
     * passes.
     */
    private Boolean checkDate(){
        return getEndDate().compareTo(getStartDate())>=0?true:false;
    }

    /**
     * Rounds half-up to two places, e.g. 1.005 becomes 1.0 or 1.01 depending on the exact binary
     * value held by the double, since new BigDecimal(double) keeps that exact value.
     */
    private String formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        return String.valueOf(bg.doubleValue());
    }


    /**
     * Factory list callback. Nulling companyPopup makes the next showFactoryDialog rebuild its
     * labels from the new list. A non-empty list selects its first entry and chains the area
     * request.
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        companyPopup = null;
        if (!data.isEmpty()) {
            tvCompany.setText(data.get(0).deptName);
            companyId = data.get(0).deptCode;
            factoryInfos.clear();
            factoryInfos.addAll(data);
            p.loadAreaList(companyId);
        } else {
            factoryInfos.clear();
            tvCompany.setText("");
            companyId = "";
            areaRets.clear();
            tvDataType.setText("");
            dataType = "";
        }
    }

    /**
     * Area list callback. It selects the first area by default. On an empty list it clears the
     * selection, so both showAreaDialog and the load button reject further use.
     */
    public void showLoadAreaListSucess(List<IDandNameRet> data) {
        if (!data.isEmpty()) {
            tvDataType.setText(data.get(0).name);
            dataType = data.get(0).code;
            areaRets.clear();
            areaRets.addAll(data);
        } else {
            areaRets.clear();
            tvDataType.setText("");
            dataType = "";
        }

    }

    /**
     * Switches the basic data section back to content before handing the rows to the adapter.
     */
    public void showSucessBasicData(List<BasicDataRet.AdapterBean> data) {
        if (lineChart0Load != null) lineChart0Load.showSuccess();
        basicDataAdapter.setData(data);
    }

    /**
     * Loading and error states cover only the basic data section; the three charts have their own
     * LoadServices.
     */
    public void showLoadingBasicData() {
        if (lineChart0Load != null) lineChart0Load.showCallback(LoadingCallback.class);
    }

    public void showErrorBasicData() {
        if (lineChart0Load != null) lineChart0Load.showCallback(ErrorCallback.class);
    }

    /**
     * State switches for the first chart's section; the presenter is expected to pair one of these
     * with showSucessCslBasicData.
     */
    public void showLoadingCslBasicData() {
        if (lineChart1Load != null) lineChart1Load.showCallback(LoadingCallback.class);
    }

    public void showErrorCslBasicData() {
        if (lineChart1Load != null) lineChart1Load.showCallback(ErrorCallback.class);
    }

    /**
     * Builds six line series for the first chart from the per-unit value lists. The x value is the
     * sample index and the y value is the reading, and the series are labelled unit 1 to unit 6.
     */
    public void showSucessCslBasicData(CslBasicDataRet.Data data) {
        if (lineChart1Load != null) lineChart1Load.showSuccess();
        List<ILineDataSet> dataSets = new ArrayList<>();

        List<Entry> entries1 = new ArrayList<>();
        // Every series is indexed with v1's size, so an index i means the same sample position in
        // all six series.
        List<Float> v1 = data._$1号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries1.add(new Entry(i, v1.get(i)));
        }
        List<Entry> entries2 = new ArrayList<>();
        List<Float> v2 = data._$2号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries2.add(new Entry(i, v2.get(i)));
        }
        List<Entry> entries3 = new ArrayList<>();
        List<Float> v3 = data._$3号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries3.add(new Entry(i, v3.get(i)));
        }
        List<Entry> entries4 = new ArrayList<>();
        List<Float> v4 = data._$4号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries4.add(new Entry(i, v4.get(i)));
        }
        List<Entry> entries5 = new ArrayList<>();
        List<Float> v5 = data._$5号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries5.add(new Entry(i, v5.get(i)));
        }
        List<Entry> entries6 = new ArrayList<>();
        List<Float> v6 = data._$6号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries6.add(new Entry(i, v6.get(i)));
        }

        // MPAndroidChart expects entries in ascending x order; EntryXComparator sorts each series
        // by x.
        Collections.sort(entries1, new EntryXComparator());
        Collections.sort(entries2, new EntryXComparator());
        Collections.sort(entries3, new EntryXComparator());
        Collections.sort(entries4, new EntryXComparator());
        Collections.sort(entries5, new EntryXComparator());
        Collections.sort(entries6, new EntryXComparator());

        LineDataSet dataSet1 = new LineDataSet(entries1, "1号单元");
        LineDataSet dataSet2 = new LineDataSet(entries2, "2号单元");
        LineDataSet dataSet3 = new LineDataSet(entries3, "3号单元");
        LineDataSet dataSet4 = new LineDataSet(entries4, "4号单元");
        LineDataSet dataSet5 = new LineDataSet(entries5, "5号单元");
        LineDataSet dataSet6 = new LineDataSet(entries6, "6号单元");
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        dataSets.add(dataSet3);
        dataSets.add(dataSet4);
        dataSets.add(dataSet5);
        dataSets.add(dataSet6);
        // The formatter built from data.dataTime is installed before setData, so x index labels
        // come from the response's time values as soon as the chart draws.
        LineData lineData = new LineData(dataSets);
        lineChart1.getXAxis().setValueFormatter(new DateAxisValueFormatter(data.dataTime));
        lineChart1.setData(lineData);
    }

    /**
     * State switches for the second chart's section, the counterpart of showSucessKmyBasicData.
     */
    public void showLoadingKmylBasicData() {
        if (lineChart2Load != null) lineChart2Load.showCallback(LoadingCallback.class);
    }

    public void showErrorKmyBasicData() {
        if (lineChart2Load != null) lineChart2Load.showCallback(ErrorCallback.class);
    }

    /**
     * Same construction as showSucessCslBasicData, applied to the second chart. The response has
     * the same shape, with six unit lists plus dataTime.
     */
    public void showSucessKmyBasicData(CslBasicDataRet.Data data) {
        if (lineChart2Load != null) lineChart2Load.showSuccess();
        List<ILineDataSet> dataSets = new ArrayList<>();

        List<Entry> entries1 = new ArrayList<>();
        // Indices again run over v1's size for all six units, keeping the series aligned by sample
        // position.
        List<Float> v1 = data._$1号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries1.add(new Entry(i, v1.get(i)));
        }
        List<Entry> entries2 = new ArrayList<>();
        List<Float> v2 = data._$2号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries2.add(new Entry(i, v2.get(i)));
        }
        List<Entry> entries3 = new ArrayList<>();
        List<Float> v3 = data._$3号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries3.add(new Entry(i, v3.get(i)));
        }
        List<Entry> entries4 = new ArrayList<>();
        List<Float> v4 = data._$4号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries4.add(new Entry(i, v4.get(i)));
        }
        List<Entry> entries5 = new ArrayList<>();
        List<Float> v5 = data._$5号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries5.add(new Entry(i, v5.get(i)));
        }
        List<Entry> entries6 = new ArrayList<>();
        List<Float> v6 = data._$6号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries6.add(new Entry(i, v6.get(i)));
        }

        // Sorted by x to satisfy the chart library's ordering requirement.
        Collections.sort(entries1, new EntryXComparator());
        Collections.sort(entries2, new EntryXComparator());
        Collections.sort(entries3, new EntryXComparator());
        Collections.sort(entries4, new EntryXComparator());
        Collections.sort(entries5, new EntryXComparator());
        Collections.sort(entries6, new EntryXComparator());

        LineDataSet dataSet1 = new LineDataSet(entries1, "1号单元");
        LineDataSet dataSet2 = new LineDataSet(entries2, "2号单元");
        LineDataSet dataSet3 = new LineDataSet(entries3, "3号单元");
        LineDataSet dataSet4 = new LineDataSet(entries4, "4号单元");
        LineDataSet dataSet5 = new LineDataSet(entries5, "5号单元");
        LineDataSet dataSet6 = new LineDataSet(entries6, "6号单元");
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        dataSets.add(dataSet3);
        dataSets.add(dataSet4);
        dataSets.add(dataSet5);
        dataSets.add(dataSet6);
        LineData lineData = new LineData(dataSets);
        // The axis labels for this chart come from this response's dataTime.
        lineChart2.getXAxis().setValueFormatter(new DateAxisValueFormatter(data.dataTime));
        lineChart2.setData(lineData);
    }

    /**
     * State switches for the third chart's section, paired with showSucessTslBasicData.
     */
    public void showLoadingTslBasicData() {
        if (lineChart3Load != null) lineChart3Load.showCallback(LoadingCallback.class);
    }

    public void showErrorTslBasicData() {
        if (lineChart3Load != null) lineChart3Load.showCallback(ErrorCallback.class);
    }

    /**
     * Same construction as the other two chart callbacks, targeting the third chart and its
     * LoadService.
     */
    public void showSucessTslBasicData(CslBasicDataRet.Data data) {
        if (lineChart3Load != null) lineChart3Load.showSuccess();
        List<ILineDataSet> dataSets = new ArrayList<>();

        List<Entry> entries1 = new ArrayList<>();
        // Each series entry i pairs sample index i with that unit's reading at i.
        List<Float> v1 = data._$1号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries1.add(new Entry(i, v1.get(i)));
        }
        List<Entry> entries2 = new ArrayList<>();
        List<Float> v2 = data._$2号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries2.add(new Entry(i, v2.get(i)));
        }
        List<Entry> entries3 = new ArrayList<>();
        List<Float> v3 = data._$3号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries3.add(new Entry(i, v3.get(i)));
        }
        List<Entry> entries4 = new ArrayList<>();
        List<Float> v4 = data._$4号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries4.add(new Entry(i, v4.get(i)));
        }
        List<Entry> entries5 = new ArrayList<>();
        List<Float> v5 = data._$5号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries5.add(new Entry(i, v5.get(i)));
        }
        List<Entry> entries6 = new ArrayList<>();
        List<Float> v6 = data._$6号单元;
        for (int i = 0; i < v1.size(); i++) {
            entries6.add(new Entry(i, v6.get(i)));
        }

        // Sorted by x as the chart library requires.
        Collections.sort(entries1, new EntryXComparator());
        Collections.sort(entries2, new EntryXComparator());
        Collections.sort(entries3, new EntryXComparator());
        Collections.sort(entries4, new EntryXComparator());
        Collections.sort(entries5, new EntryXComparator());
        Collections.sort(entries6, new EntryXComparator());

        LineDataSet dataSet1 = new LineDataSet(entries1, "1号单元");
        LineDataSet dataSet2 = new LineDataSet(entries2, "2号单元");
        LineDataSet dataSet3 = new LineDataSet(entries3, "3号单元");
        LineDataSet dataSet4 = new LineDataSet(entries4, "4号单元");
        LineDataSet dataSet5 = new LineDataSet(entries5, "5号单元");
        LineDataSet dataSet6 = new LineDataSet(entries6, "6号单元");
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        dataSets.add(dataSet3);
        dataSets.add(dataSet4);
        dataSets.add(dataSet5);
        dataSets.add(dataSet6);
        LineData lineData = new LineData(dataSets);
        // The formatter is set from this response before the data is applied.
        lineChart3.getXAxis().setValueFormatter(new DateAxisValueFormatter(data.dataTime));
        lineChart3.setData(lineData);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (p != null) {
            p.onDestroy();
        }
    }

}
