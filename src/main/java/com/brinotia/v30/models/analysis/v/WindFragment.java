/*
 * Shows fan power consumption analysis. The user picks a company, room, air blower and monitor
 * index in a cascade, sets a date range, and runs a query whose results fill a three-column grid
 * of index values and a line chart. onSupportVisible asks WindPresenter for the factory list. Each
 * public "...Sucess" callback selects the first item, stores its code and asks the presenter for
 * the next level down, in the order company, room, blower, index. Picking from a popup does the
 * same for its level. The query button sends the current codes and dates to the presenter, which
 * answers through the loading, index-data, curve and error callbacks.
 */
package com.brinotia.v30.models.analysis.v;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.analysis.adapter.IndexDataAdapter;
import com.brinotia.v30.models.analysis.formatter.DateAxisValueFormatter;
import com.brinotia.v30.models.analysis.m.FanPowerConsumeRet;
import com.brinotia.v30.models.analysis.m.IDandNameRet;
import com.brinotia.v30.models.analysis.m.IndexDataBean;
import com.brinotia.v30.models.analysis.p.WindPresenter;
import com.brinotia.v30.models.analysis.ui.CleanLineChart;
import com.brinotia.v30.models.analysis.ui.CustomScrollView;
import com.brinotia.v30.models.analysis.ui.CustomSelectorView;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.utils.DateTimeDialogUtils;
import com.pelviza.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.joda.time.DateTime;

public class WindFragment extends BaseFragment {

    /**
     * Created at the end of initData and released in onDestroyView; every load request and picker
     * choice goes through it, so those paths need initData to have run.
     */
    private WindPresenter presenter;

    private TextView tvCompany;
    private TextView tvAirBlower;
    private TextView tvMonitorIndex;
    private TextView tvDateStart;
    private TextView tvRoom;
    private TextView tvDateEnd;
    private RecyclerView rvIndex;
    private CleanLineChart lineChart;
    /**
     * Built on first use and reused, with its items replaced on each show; the room, blower and
     * index pickers are instead built anew each time.
     */
    private AttachListPopupView companyPopup;
    /**
     * Created lazily by showFanPowerConsumeLoading; the index-data and error callbacks dismiss it,
     * while the curve callback does not touch it.
     */
    LoadingPopupView loadingPopupView;

    private IndexDataAdapter indexDataAdapter;

    /**
     * Each id holds the code of the item currently chosen at its level: null before any load, and
     * empty string after that level's list came back empty.
     */
    private String companyId;
    private String roomId;
    private String airBlowerId;
    private String monitorIndexId;

    /**
     * These lists mirror the last non-empty result for each level, so a popup position maps back
     * to the matching name and code.
     */
    private List<FactoryListModel.FactoryInfo> factoryInfos = new ArrayList<>();
    private List<IDandNameRet> roomInfos = new ArrayList<>();
    private List<IDandNameRet> airBlowerInfos = new ArrayList<>();
    private List<IDandNameRet> monitorIndexInfos = new ArrayList<>();


    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        WindFragment fragment = new WindFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_wind;
    }
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        // Binds the tip1 view to a confirm popup whose message text is looked up in TempData.tips
        // by this key.
        showTips(R.id.tip1, "FJNXFXQST");
    }

    /**
     * The first parameter is used as a view id; the popup is created on each click, with no title
     * and empty button texts.
     */
    private void showTips(int mipmap, String key) {
        rootView.findViewById(mipmap).setOnClickListener(v -> new XPopup.Builder(_mActivity)
                .asConfirm(null, TempData.tips.get(key),
                        "", "", null, null, true).show());
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The last child of the selector view is treated as a button row: its child 0 runs the
        // query and its child 1 only collapses the selector.
        CustomSelectorView csv = rootView.findViewById(R.id.csv);
        int childCount = csv.getChildCount();
        ((ViewGroup)csv.getChildAt(childCount - 1)).getChildAt(0).setOnClickListener(v -> {
            // Dates are compared as yyyy-MM-dd strings, which works because every stored date is
            // zero-padded.
            if (!checkDate()) {
                T.showToast(getContext(), "结束日期不能小于开始日期");
                return;
            }
            // The selector collapses before the request; while collapsed, the field click handlers
            // below ignore taps.
            csv.toggle();
            // The ids may still be null if a level never loaded; they are passed as they stand.
            presenter.loadFanPowerConsumePageData(companyId, roomId, airBlowerId, monitorIndexId, getStartDate(), getEndDate());
        });
        ((ViewGroup)csv.getChildAt(childCount - 1)).getChildAt(1).setOnClickListener(v -> {
            csv.toggle();
        });

        // Scrolling up asks a DataAnalysisFragment parent to show its CFM view, and scrolling down
        // asks it to dismiss it; under any other parent nothing happens.
        CustomScrollView sv = rootView.findViewById(R.id.sv);
        sv.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onUp() {
                //上滑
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
        tvCompany = rootView.findViewById(R.id.tv_company);
        llCompany.setOnClickListener(v -> {
            // Each field handler returns early while the selector is collapsed, so fields only
            // react when their controls are visible.
            if (!csv.isExpand()) {
                return;
            }
            showFactoryDialog();
        });
        View llRoom = rootView.findViewById(R.id.ll_room);
        tvRoom = rootView.findViewById(R.id.tv_room);
        llRoom.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showRoomDialog();
        });
        View llAirBlower = rootView.findViewById(R.id.ll_airblower);
        tvAirBlower = rootView.findViewById(R.id.tv_airblower);
        llAirBlower.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showAirBlowerRoomDialog();
        });
        View llMonitorIndex = rootView.findViewById(R.id.ll_monitor_index);
        tvMonitorIndex = rootView.findViewById(R.id.tv_monitor_index);
        llMonitorIndex.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showMonitoIndexListDialog();
        });


        tvDateStart = rootView.findViewById(R.id.tv_date_start);
        tvDateStart.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showDate(0);
        });
        tvDateEnd = rootView.findViewById(R.id.tv_date_end);
        tvDateEnd.setOnClickListener(v -> {
            if (!csv.isExpand()) {
                return;
            }
            showDate(1);
        });
        rvIndex = rootView.findViewById(R.id.rv_index);
        // Three cells per row; each entry of the query's result map fills one cell.
        rvIndex.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        indexDataAdapter = new IndexDataAdapter(getActivity());
        rvIndex.setAdapter(indexDataAdapter);

        lineChart = rootView.findViewById(R.id.line_chart);

        // Both dates default to today. Month and day below 10 get a leading '0' (the char appends
        // as text), so month 3 day 5 gives "-03-05".
        DateTime endDate = new DateTime();
       String dateStart = endDate.getYear() + "-" + (endDate.getMonthOfYear() < 10 ? '0' : "") + endDate.getMonthOfYear() + "-" + (endDate.getDayOfMonth() < 10 ? '0' : "") + endDate.getDayOfMonth();
       String dateEnd = endDate.getYear() + "-" + (endDate.getMonthOfYear() < 10 ? '0' : "") + endDate.getMonthOfYear() + "-" + (endDate.getDayOfMonth() < 10 ? '0' : "") + endDate.getDayOfMonth();
        setStartDate(dateStart);
        setEndDate(dateEnd);

        // Created after every view is bound, because its callbacks write into those views.
        presenter = new WindPresenter(this);
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs each time the fragment becomes visible, so the whole cascade reloads and resets
        // every level to its first item.
        presenter.loadFactoryList();
    }

    /**
     *
     * @param type 0:开始时间  1:结束时间
     */
    public void showDate(int type){

        L.e("type = " + type);
        String dateStr;
        if (type == 0) {
            dateStr = tvDateStart.getText().toString().trim();
        }else {
            dateStr = tvDateEnd.getText().toString().trim();
        }
        // Expects the year-month-day text that setStartDate and setEndDate write; Integer.valueOf
        // drops the padding, so "03" becomes 3.
        final String[] dateAttr = dateStr.split("-");

        DateTimeDialogUtils.showDatePickerDialog(getActivity(), true, "", Integer.valueOf(dateAttr[0]), Integer.valueOf(dateAttr[1]), Integer.valueOf(dateAttr[2]), new DateTimeDialogUtils.OnDatePickerListener() {
            @Override
            public void onConfirm(int year, int month, int dayOfMonth) {
                // The chosen date is rebuilt in the same padded format, e.g. month 7 day 4 gives
                // "-07-04", which keeps checkDate's string comparison valid.
                StringBuilder dateSb = new StringBuilder();
                dateSb.append(year).append("-");
                if(month < 10){
                    dateSb.append("0");
                }
                dateSb.append(month).append("-");
                if(dayOfMonth < 10){
                    dateSb.append("0");
                }
                dateSb.append(dayOfMonth);

                // Confirming only updates the label; no data loads until the query button is
                // pressed.
                if (type == 0) {
                    setStartDate(dateSb.toString());
                }else {
                    setEndDate(dateSb.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The null checks cover calls made before the date views are bound.
     */
    private void setStartDate(String startDate){
        if (tvDateStart != null) {
            tvDateStart.setText(startDate);
        }
    }
    private void setEndDate(String endDate){
        if (tvDateEnd != null) {
            tvDateEnd.setText(endDate);
        }
    }

    /**
     * The TextViews are the only storage for the dates, so the query and checkDate read them back
     * from the screen.
     */
    private String getStartDate(){
        return tvDateStart.getText().toString().trim();
    }
    private String getEndDate(){
        return tvDateEnd.getText().toString().trim();
    }

    /**
     * Equal dates pass. An end date of "-03-09" against a start date of "-03-10" compares
     * negative, so the check returns false.
     */
    private Boolean checkDate(){
        return !(getEndDate().compareTo(getStartDate()) < 0);
    }

    /**
     * A non-empty result auto-selects the first factory and loads its rooms. An empty result
     * clears only the company, leaving the lower levels' lists and ids as they were.
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        if (!data.isEmpty()) {
            tvCompany.setText(data.get(0).deptName);
            companyId = data.get(0).deptCode;
            factoryInfos.clear();
            factoryInfos.addAll(data);
            presenter.loadMonitorRoomList(companyId);
        }else {
            factoryInfos.clear();
            tvCompany.setText("");
            companyId = "";
        }
    }

    private void showFactoryDialog() {
        // Labels are rebuilt from factoryInfos on every open, so the popup's positions match the
        // list's current order.
        String[] items = new String[factoryInfos.size()];
        for (int i = 0; i < factoryInfos.size(); i++) {
            items[i] = factoryInfos.get(i).deptName;
        }
        if (companyPopup == null) {
            companyPopup = new XPopup.Builder(getContext())
                .atView(tvCompany)
                .asAttachList(null,
                    null, (position, text) -> {
                    tvCompany.setText(factoryInfos.get(position).deptName);
                    companyId = factoryInfos.get(position).deptCode;

                    // Changing the company reloads rooms, which in turn reloads blowers and
                    // indexes through their success callbacks.
                    presenter.loadMonitorRoomList(companyId);
                });
        }

        companyPopup.setStringData(items, null);
        companyPopup.show();
    }

    /**
     * Same pattern one level down: the first room is chosen and its blowers are requested with
     * both company and room codes.
     */
    public void showRoomListSucess(List<IDandNameRet> data) {
        if (!data.isEmpty()) {
            tvRoom.setText(data.get(0).name);
            roomId = data.get(0).code;
            roomInfos.clear();
            roomInfos.addAll(data);
            presenter.loadAirBlowerList(companyId, roomId);
        }else {
            roomInfos.clear();
            tvRoom.setText("");
            roomId = "";
        }
    }
    private void showRoomDialog() {

        String[] items = new String[roomInfos.size()];
        for (int i = 0; i < roomInfos.size(); i++) {
            items[i] = roomInfos.get(i).name;
        }
        // A new popup is built each time, so its items always match roomInfos at the moment it
        // opens.
        new XPopup.Builder(getContext())
            .atView(tvRoom)
            .asAttachList(items,
                null,
                (position, text) -> {
                    tvRoom.setText(roomInfos.get(position).name);
                    roomId = roomInfos.get(position).code;
                    presenter.loadAirBlowerList(companyId, roomId);
                })
            .show();
    }

    /**
     * The first blower is chosen and its monitor indexes are requested with all three codes
     * gathered so far.
     */
    public void showAirBlowerListSucess(List<IDandNameRet> data) {
        if (!data.isEmpty()) {
            tvAirBlower.setText(data.get(0).name);
            airBlowerId = data.get(0).code;
            airBlowerInfos.clear();
            airBlowerInfos.addAll(data);
            presenter.loadMonitorIndexList(companyId, roomId, airBlowerId);
        }else {
            airBlowerInfos.clear();
            tvAirBlower.setText("");
            airBlowerId = "";
        }
    }
    private void showAirBlowerRoomDialog() {
        String[] items = new String[airBlowerInfos.size()];
        for (int i = 0; i < airBlowerInfos.size(); i++) {
            items[i] = airBlowerInfos.get(i).name;
        }
        new XPopup.Builder(getContext())
            .atView(tvAirBlower)
            .asAttachList(items,
                null,
                (position, text) -> {
                    tvAirBlower.setText(airBlowerInfos.get(position).name);
                    airBlowerId = airBlowerInfos.get(position).code;
                    presenter.loadMonitorIndexList(companyId, roomId, airBlowerId);
                })
            .show();
    }
    /**
     * Last level of the cascade; it triggers no further load, and the query reads monitorIndexId
     * directly.
     */
    public void showMonitorIndexListSucess(List<IDandNameRet> data) {
        if (!data.isEmpty()) {
            tvMonitorIndex.setText(data.get(0).name);
            monitorIndexId = data.get(0).code;
            monitorIndexInfos.clear();
            monitorIndexInfos.addAll(data);
        }else {
            monitorIndexInfos.clear();
            tvMonitorIndex.setText("");
            monitorIndexId = "";
        }
    }

    private void showMonitoIndexListDialog() {
        String[] items = new String[monitorIndexInfos.size()];
        for (int i = 0; i < monitorIndexInfos.size(); i++) {
            items[i] = monitorIndexInfos.get(i).name;
        }
        new XPopup.Builder(getContext())
            .atView(tvMonitorIndex)
            .asAttachList(items,
                null,
                (position, text) -> {
                    // Only the selection changes here; the chart and grid keep their old data
                    // until the next query.
                    tvMonitorIndex.setText(monitorIndexInfos.get(position).name);
                    monitorIndexId = monitorIndexInfos.get(position).code;
                })
            .show();
    }

    /**
     * Dismisses the loading popup first, then turns each map entry into one grid cell of key and
     * value, in the map's own iteration order.
     */
    public void showFanPowerConsumeIndexData(FanPowerConsumeRet.MainData mainData) {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        List<IndexDataBean> indexData = new ArrayList<>();
        Map<String, String> resultMap = mainData.resultMap;
        Set<Map.Entry<java.lang.String, java.lang.String>> entries = resultMap.entrySet();
        for (Map.Entry<java.lang.String, java.lang.String> entry: entries) {
            indexData.add(new IndexDataBean(entry.getKey(), entry.getValue()));
        }
        indexDataAdapter.setData(indexData);
    }

    /**
     * The x value of each point is its list index 0..n-1, so labels.get(x) is that point's time
     * string and the sort leaves the order unchanged. An empty list gives an empty data set.
     */
    public void showFanPowerConsumeCurve(List<FanPowerConsumeRet.CurveData> line) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        List<String> lables = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            FanPowerConsumeRet.CurveData value = line.get(i);
            entries.add(new Entry(i, value.value));
            lables.add(value.time);
        }
        Collections.sort(entries, new EntryXComparator());
        // The data set is named after the index label shown at the time the curve arrives, not at
        // the time of the query.
        LineDataSet dataSet = new LineDataSet(entries, tvMonitorIndex.getText().toString().trim());
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);

        // The formatter gets the labels list indexed like the x values, so each axis position
        // shows its time string.
        lineChart.getXAxis().setValueFormatter(new DateAxisValueFormatter(lables));

        lineChart.setData(lineData);

    }

    /**
     * One loading popup is kept and reshown for each query.
     */
    public void showFanPowerConsumeLoading() {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(getActivity())
                    .asLoading();
        }
        loadingPopupView.show();
    }

    public void showFanPowerConsumeError() {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        // Shows a toast saying data loading failed; the previous grid and chart stay as they were.
        T.showToast(getActivity(), "数据加载错误");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is still null if initData never ran, so it is only released when it
        // exists.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}
