/*
 * Shows chemical consumption analysis for one plant over a month range: three summary values, a
 * trend line and a pie of five chemicals. The query filters sit in a collapsible selector whose
 * controls react only while it is expanded. Its query button checks the dates and calls the
 * presenter with companyId, the two month strings and dataType. The public methods
 * showLoadFactoryListSucess, showLoading, showError and showSucess take the results, and they rely
 * on views that initData looks up first. The plant list is reloaded every time the fragment
 * becomes visible.
 */
package com.brinotia.v30.models.analysis.v;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.analysis.m.PowerOrMedicineDataRet;
import com.brinotia.v30.models.analysis.p.MedicinePresenter;
import com.brinotia.v30.models.analysis.ui.CustomScrollView;
import com.brinotia.v30.models.analysis.ui.CustomSelectorView;
import com.brinotia.v30.models.analysis.ui.PowerLineChart;
import com.brinotia.v30.models.analysis.ui.PowerPieChart;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.utils.DateTimeDialogUtils;
import com.pelviza.baselibrary.base.BaseFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.joda.time.DateTime;

public class MedicineFragment extends BaseFragment {
    private TextView tvDsV;
    private TextView tvCodV;
    private TextView tvAdV;
    private TextView tvDateStart;
    private TextView tvDateEnd;
    private TextView tvDataType;
    private TextView tvCompany;
    private View llCompany;
    private PowerLineChart  powerLineChart;
    private PowerPieChart powerPicChart;
    private MedicinePresenter p;
    private TextView tvDataTypeTitle;
    /**
     * Query type sent to the presenter, either "allFac" or "tonWater"; it is set from the type
     * popup and defaulted in initData.
     */
    private String dataType;
    private AttachListPopupView dataTypePopup;
    private LoadingPopupView loadingPopupView;
    private AttachListPopupView companyPopup;
    /**
     * Plant list from the last non-empty load; it is null until then, which showFactoryDialog
     * treats as not ready. Positions in the company popup index into this list.
     */
    private List<FactoryListModel.FactoryInfo> data;
    //厂站Id
    private String companyId;

    public static SupportFragment newInstance() {
        Bundle args = new Bundle();

        MedicineFragment fragment = new MedicineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_medicine;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        // Tapping a tip icon shows the text stored under its key in TempData.tips; the lookup
        // happens at click time, so tips loaded after initUI still appear.
        showTips(R.id.tip1,"YHQXT");
        showTips(R.id.tip2,"QCYHBT");
        showTips(R.id.tip3,"YHZBYL");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //日均单耗
        tvDsV = rootView.findViewById(R.id.tv_ds_value);
        tvCodV = rootView.findViewById(R.id.tv_cod_value);
        tvAdV = rootView.findViewById(R.id.tv_ad_value);


        tvDataTypeTitle = rootView.findViewById(R.id.tv_line_title);
        //线图
        powerLineChart = rootView.findViewById(R.id.line_chart1);
        powerPicChart = rootView.findViewById(R.id.power_pie_chart);

        CustomSelectorView csv = rootView.findViewById(R.id.csv);
        // The selector's last child holds the query button (child 0) and a button that only
        // collapses the selector (child 1).
        int index = csv.getChildCount()-1;
        ((ViewGroup)csv.getChildAt(index)).getChildAt(0).setOnClickListener(v -> {
            // Rejects a range whose end month comes before the start month; equal months pass.
            if(!checkDate()){
                T.showToast(getContext(),"结束日期不能小于开始日期");
                return;
            }
            // Collapses the selector before querying; p is assigned only at the end of initData,
            // so initData must run before any click.
            csv.toggle();
            L.e("点击查询");
            p.loadPowerConsumeData(companyId,getStartDate(),getEndDate(),dataType);
        });
        ((ViewGroup)csv.getChildAt(index)).getChildAt(1).setOnClickListener(v -> {
            csv.toggle();
        });

        llCompany = rootView.findViewById(R.id.ll_company);
        tvCompany = rootView.findViewById(R.id.tv_company);
        llCompany.setOnClickListener(v -> {
            // The filter controls respond only while the selector is expanded, so taps on the
            // collapsed summary do nothing.
            if(!csv.isExpand()){
                return;
            }
            showFactoryDialog();
        });
        tvDateStart = rootView.findViewById(R.id.tv_date_start);
        tvDateStart.setOnClickListener(v -> {
            if(!csv.isExpand()){
                return;
            }
            showDate(0);
        });
        tvDateEnd = rootView.findViewById(R.id.tv_date_end);
        tvDateEnd.setOnClickListener(v -> {
            if(!csv.isExpand()){
                return;
            }
            showDate(1);
        });
        tvDataType = rootView.findViewById(R.id.tv_data_type);
        rootView.findViewById(R.id.ll_data_type).setOnClickListener(v -> {
            if(!csv.isExpand()){
                return;
            }
            // The type popup is built once and reused; its callback keeps dataType, the type label
            // and the chart title in step.
            if(dataTypePopup==null){
                dataTypePopup = new XPopup.Builder(getContext())
                        .atView(tvDataType)
                        .asAttachList(new String[]{"全厂药耗", "吨水药耗"},
                                null,
                                (position, text) -> {
                                    tvDataType.setText(text);
                                    if(position==0){
                                        dataType="allFac";
                                        tvDataTypeTitle.setText("全厂药耗(元)");
                                    }else if(position==1){
                                        dataType = "tonWater";
                                        tvDataTypeTitle.setText("吨水药耗(元/m³)");
                                    }
                                });
            }
            dataTypePopup.show();
        });

        ((CustomScrollView)rootView.findViewById(R.id.sv)).setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            // The scroll view's onUp shows the parent's fab and onDown hides it; both do nothing
            // when the parent is not DataAnalysisFragment.
            @Override
            public void onUp() {
                if(getParentFragment() instanceof DataAnalysisFragment){
                    ((DataAnalysisFragment) getParentFragment()).showCFM();
                }
            }

            @Override
            public void onDown() {
                if(getParentFragment() instanceof DataAnalysisFragment){
                    ((DataAnalysisFragment) getParentFragment()).dismissCFM();
                }
            }
        });

        // These defaults match popup position 0, so the first query works without opening the type
        // popup.
        dataType = "allFac";
        tvDataType.setText("全厂药耗");
        tvDataTypeTitle.setText("全厂药耗(元)");


        //设置初始日期
        DateTime endDate = new DateTime();
        // The default range spans the six months ending with the current month, written as
        // zero-padded year-month text: month 3 becomes "03", while month 11 stays "11".
        DateTime startDate = endDate.plusMonths(-6);
        StringBuilder startMsg = new StringBuilder();
        startMsg.append(startDate.getYear());
        startMsg.append("-");
        if(startDate.getMonthOfYear()<10){
            startMsg.append('0');
        }
        startMsg.append(startDate.getMonthOfYear());
        String dateStart = startMsg.toString();

        StringBuilder endMsg = new StringBuilder();
        endMsg.append(endDate.getYear());
        endMsg.append("-");
        if(endDate.getMonthOfYear()<10){
            endMsg.append('0');
        }
        endMsg.append(endDate.getMonthOfYear());
        String dateEnd = endMsg.toString();

        // The date TextViews are the only store for the range; getStartDate and getEndDate read it
        // back from them.
        setStartDate(dateStart);
        setEndDate(dateEnd);

        //P
        p = new MedicinePresenter(this);



    }

    private void showTips(int m,String key){
        rootView.findViewById(m).setOnClickListener(v -> {
            new XPopup
                    .Builder(_mActivity)
                    .asConfirm(null, TempData.tips.get(key), "", "", null, null, true)
                    .show();
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Plants are reloaded each time the fragment becomes visible, and a successful non-empty
        // result resets the selected plant to the first entry.
        p.loadFactoryList();
    }

    public void showDate(int type){
        // Opens the picker at the year and month parsed from the current text, with the day fixed
        // at 1 and hidden; this depends on the "yyyy-MM" form.
        String date = type==0?getStartDate():getEndDate();
        String[] dates = date.split("-");
        DateTimeDialogUtils.showDatePickerDialog(getActivity(),
                true,
                "",
                Integer.valueOf(dates[0]),
                Integer.valueOf(dates[1]),
                1,
                new DateTimeDialogUtils.OnDatePickerListener() {
                    @Override
                    public void onConfirm(int year, int month, int dayOfMonth) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(year);
                        sb.append("-");
                        // Pads the month to two digits so the stored text keeps the "yyyy-MM" form
                        // that checkDate compares as strings.
                        if(month<10){
                            sb.append("0");
                        }
                        sb.append(month);
                        if(type==0){
                            setStartDate(sb.toString());
                        }else{
                            setEndDate(sb.toString());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                })
          .setDayGone();
    }
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        // An empty list leaves the previous plant, list and popup untouched. Otherwise the first
        // plant becomes the selection, and the popup is cleared so its labels are rebuilt.
        if(!data.isEmpty()){
            tvCompany.setText(data.get(0).deptName);
            companyId = data.get(0).deptCode;
            this.data = data;
            companyPopup = null;
        }
    }
    private void showFactoryDialog(){
        // factory list not loaded yet
        if(data==null){
            return;
        }
        // The labels are built on every call but are used only when the popup has to be built.
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i).deptName;
        }
        // The popup is rebuilt after each list load, so its labels match the current data. The
        // callback reads the current data by position.
        if(companyPopup==null){
            companyPopup = new XPopup.Builder(getContext())
                    .atView(tvCompany)
                    .asAttachList(items,
                            null,
                            (position, text) -> {
                                tvCompany.setText(data.get(position).deptName);
                                companyId = data.get(position).deptCode;
                            });
        }

        companyPopup.show();

    }
    private void setStartDate(String date){
        if(tvDateStart!=null){
            tvDateStart.setText(date);
        }
    }
    private void setEndDate(String date){
        if(tvDateEnd!=null){
            tvDateEnd.setText(date);
        }

    }
    private String getStartDate(){
        return tvDateStart.getText().toString().trim();
    }
    private String getEndDate(){
        return tvDateEnd.getText().toString().trim();
    }
    private Boolean checkDate(){
        String et = getEndDate();
        String st = getStartDate();
        // Plain string comparison works because the year comes first and months are zero-padded,
        // so the strings sort in month order; without the padding, "Y-9" would sort after "Y-10".
        return et.compareTo(st)>=0;
    }
    private String formatDouble2(double d){
        // BigDecimal.valueOf uses the double's shortest decimal text, so 1.005 rounds to 1.01.
        // Converting back to double loses the scale, so 2.50 prints as "2.5" and 3.14159 as "3.14".
        BigDecimal b = BigDecimal.valueOf(d);
        double dd = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(dd);
    }

    public void showLoading(){
        // The loading popup is created once and reused; showError and showSucess dismiss it if it
        // exists.
        if(loadingPopupView==null){
            loadingPopupView = new XPopup.Builder(getActivity())
                    .asLoading();
        }
        loadingPopupView.show();
    }
    public void showError() {
        if(loadingPopupView!=null){
            loadingPopupView.dismiss();
        }
        T.showToast(getActivity(),"数据请求失败,请检查网络连接状态");
    }

    public void showSucess(PowerOrMedicineDataRet data) {
        if(loadingPopupView!=null){
            loadingPopupView.dismiss();
        }
        // formatDouble2 rounds each summary value to two places before display.
        tvDsV.setText(formatDouble2(data.YL.dsdh));
        tvCodV.setText(formatDouble2(data.YL.coddh));
        tvAdV.setText(formatDouble2(data.YL.addh));
        showLineChart(data.QX);
        showPieChart(data.BT);
    }

    private void showPieChart(PowerOrMedicineDataRet.BT pie){
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Slice order and labels are fixed, and each slice takes its value from one BT field.
        entries.add(new PieEntry(pie.NMS,"柠檬酸"));
        entries.add(new PieEntry(pie.PAC,"PAC"));
        entries.add(new PieEntry(pie.NaOH,"NaOH"));
        entries.add(new PieEntry(pie.NaClO,"NaClO"));
        entries.add(new PieEntry(pie.PAM,"PAM"));
        powerPicChart.setData(entries);
    }

    private void showLineChart(List<PowerOrMedicineDataRet.QX> line){
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> raw = new ArrayList<>();
        List<String> lables = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            PowerOrMedicineDataRet.QX value = line.get(i);
            // Each point uses its list index as x, and lables holds the matching time text, so
            // IndexAxisValueFormatter shows label i at x = i.
            raw.add(new Entry(i,value.value));
            lables.add(value.time);
        }

        LineData lineData = null;

        if(!raw.isEmpty()){
            // The entries already have ascending x, so the sort leaves their order unchanged.
            Collections.sort(raw, new EntryXComparator());
            // The series is named after the current type label text.
            LineDataSet dataSet = new LineDataSet(raw,tvDataType.getText().toString().trim());
            dataSets.add(dataSet);
            lineData = new LineData(dataSets);
        }
        // With an empty list, lineData stays null, so setData receives null and the formatter gets
        // an empty label list.
        powerLineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(lables));
        powerLineChart.setData(lineData);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData created the presenter.
        if(p!=null)
            p.onDestroy();
    }
}
