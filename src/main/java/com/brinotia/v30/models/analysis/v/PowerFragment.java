/*
 * Shows power-consumption analysis for a chosen factory and month range: a strip of three rounded
 * values, a line chart over time and a pie chart of three parts. initUI wires a collapsible filter
 * panel whose factory, date and type pickers only respond while it is expanded; its query button
 * validates the dates and asks PowerPresenter to load data. The presenter gets this fragment, and
 * the public show methods turn its results into the text views and charts. The fields dataType,
 * companyId and the two date text views hold the query state between picker changes and the query
 * click.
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
import com.brinotia.v30.models.analysis.p.PowerPresenter;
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

public class PowerFragment extends BaseFragment {
    private TextView tvDsV,tvCodV,tvAdV,tvDataTypeTitle;
    private PowerLineChart powerLineChart;
    private PowerPieChart powerPicChart;
    private View llCompany;
    private TextView tvCompany;
    private TextView tvDataType;
    private TextView tvDateStart;
    private TextView tvDateEnd;
    private String dataType;
    private String companyId;
    private LoadingPopupView loadingPopupView;
    private PowerPresenter presenter;
    /**
     * Factory list from the last non-empty load; companyPopup's click handler indexes into it, so
     * the two must stay in step.
     */
    private List<FactoryListModel.FactoryInfo> data;
    private AttachListPopupView companyPopup;
    private AttachListPopupView dataTypePopup;

    public static SupportFragment newInstance() {
         Bundle args = new Bundle();
        PowerFragment fragment = new PowerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_power;
    }
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        tvDsV = rootView.findViewById(R.id.tv_ds_value);
        tvCodV = rootView.findViewById(R.id.tv_cod_value);
        tvAdV = rootView.findViewById(R.id.tv_ad_value);
        tvDataTypeTitle = rootView.findViewById(R.id.tv_line_title);
        powerLineChart = rootView.findViewById(R.id.line_chart1);
        powerPicChart = rootView.findViewById(R.id.power_pie_chart);
        CustomSelectorView csv = rootView.findViewById(R.id.csv);
        int childCount = csv.getChildCount();
        // The selector's last child is taken as the button bar: child 0 runs the query, child 1
        // only collapses the panel.
        ViewGroup llBottom =(ViewGroup) csv.getChildAt(childCount-1);
        llBottom.getChildAt(0).setOnClickListener(v->{
            // Query is refused while end precedes start; otherwise the panel collapses and the
            // current companyId, dates and dataType are sent, which may be a null companyId if no
            // factory list has arrived yet.
            if(!checkDate()){
                T.showToast(getContext(),"结束日期不能小于开始日期");
                return;
            }
            csv.toggle();
            L.e("点击查询");
            presenter.loadPowerConsumeData(companyId,getStartDate(),getEndDate(),dataType);
        });
        llBottom.getChildAt(1).setOnClickListener(v->csv.toggle());
        llCompany = rootView.findViewById(R.id.ll_company);
        tvCompany = rootView.findViewById(R.id.tv_company);
        llCompany.setOnClickListener((v) -> {
            if(!csv.isExpand())return;
            showFactoryDialog();
        });
        tvDateStart = rootView.findViewById(R.id.tv_date_start);
        tvDateStart.setOnClickListener((v) -> {
            if(!csv.isExpand())return;
            showDate(0);
        });
        tvDateEnd = rootView.findViewById(R.id.tv_date_end);
        tvDateEnd.setOnClickListener((v) -> {
            if(!csv.isExpand())return;
            showDate(1);
        });

        tvDataType = rootView.findViewById(R.id.tv_data_type);
        rootView.findViewById(R.id.ll_data_type).setOnClickListener((v) -> {
            if(!csv.isExpand())return;
            // Built once and reused, since the two options never change.
            if(dataTypePopup ==null) {
                dataTypePopup = new XPopup.Builder(getContext())
                        .atView(tvDataType)
                        .asAttachList(new String[]{"全厂电耗", "吨水电耗"},
                                null,
                                (p, t) -> {
                                    tvDataType.setText(t);
                                    // Picking a type updates dataType and the chart title at once
                                    // but does not reload; the new type only takes effect on the
                                    // next query click.
                                    if (p == 0) {
                                        dataType = "allFac";
                                        tvDataTypeTitle.setText("全厂电耗(万度)");
                                    } else if (p == 1) {
                                        dataType = "tonWater";
                                        tvDataTypeTitle.setText("吨水电耗(kw.h/m³)");
                                    }
                                });
            }
            dataTypePopup.show();
        });

        CustomScrollView sv = rootView.findViewById(R.id.sv);
        sv.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onUp() {
                if(getParentFragment() instanceof DataAnalysisFragment) {
                    DataAnalysisFragment frag = (DataAnalysisFragment) getParentFragment();
                    frag.showCFM();
                }
            }

            @Override
            public void onDown() {
                if(getParentFragment() instanceof DataAnalysisFragment) {
                    DataAnalysisFragment frag = (DataAnalysisFragment) getParentFragment();
                    frag.dismissCFM();
                }
            }
        });
        // Defaults match option 0 of the type popup, so the first query without touching it asks
        // for "allFac".
        dataType = "allFac";
        tvDataType.setText("全厂电耗");
        tvDataTypeTitle.setText("全厂电耗(万度)");
        DateTime now = new DateTime();
        // Range defaults to the last six months; a current month of 2 gives a start in month 8 of
        // the previous year.
        DateTime start = now.plusMonths(-6);
        // Months below 10 get a leading "0" (month 3 becomes "-03"), keeping yyyy-MM fixed-width
        // so checkDate's string comparison orders correctly.
        String startDate = start.getYear()+"-"+(start.getMonthOfYear()<10?'0':"")+start.getMonthOfYear();
        String endDate = now.getYear()+"-"+(now.getMonthOfYear()<10?'0':"")+now.getMonthOfYear();
        setStartDate(startDate);
        setEndDate(endDate);

        showTips(R.id.tip1,"DHQXT");
        showTips(R.id.tip2,"QCDHBT");
        showTips(R.id.tip3,"DHZBYL");

    }

    /**
     * Each tip icon opens a confirm popup whose text is looked up in TempData.tips by the given
     * key at tap time.
     */
    private void showTips(int tipImaveID, String key) {
        rootView.findViewById(tipImaveID).setOnClickListener(v->{
            new XPopup.Builder(_mActivity)
                    .asConfirm(null, TempData.tips.get(key), "", "", null, null, true)
                    .show();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before onSupportVisible and the query button use it.
        presenter = new PowerPresenter(this);
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs on every return to visibility, and each non-empty result resets the selection to
        // the first factory.
        presenter.loadFactoryList();
    }

    //    日期选择[如为0则为开始日期,为1则结束日期]
    public void showDate(int type){
        String now;
        if(type ==0) {
            now = tvDateStart.getText().toString().trim();
        }else{
            now = tvDateEnd.getText().toString().trim();
        }
        // Expects the text in yyyy-MM form, which every setter here produces; year and month seed
        // the picker and day is fixed to 1 and hidden by setDayGone.
        String[] s = now.split("-");
        DateTimeDialogUtils.showDatePickerDialog(getActivity(), true, "", Integer.valueOf(s[0]), Integer.valueOf(s[1]), 1, new DateTimeDialogUtils.OnDatePickerListener() {
            @Override
            public void onConfirm(int year, int month, int day) {
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                // Same zero-padding as the defaults, so a picked month 7 is stored as "-07".
                if(month<10){
                    sb.append("0");
                }
                sb.append(month);
                if(type ==0){
                    setStartDate(sb.toString());
                }else{
                    setEndDate(sb.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        }).setDayGone();
    }

    /**
     * Not called within this class; an empty list leaves the previous list, selection and popup
     * untouched.
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        if(!data.isEmpty()) {
            tvCompany.setText(data.get(0).deptName);
            companyId = data.get(0).deptCode;
            this.data = data;
            // Dropping the popup forces showFactoryDialog to rebuild it with the new names.
            companyPopup = null;
        }
    }

    private void showFactoryDialog() {
        // 厂区列表尚未加载
        if(data == null) return;
        // Names are collected on every call, but only used when the popup has to be built.
        String[] item = new String[data.size()];
        for(int i =0 ;i<data.size();i++){
            item[i] = data.get(i).deptName;
        }
        if(companyPopup == null) {
             // The item names are captured when the popup is built, and it is rebuilt after each
             // new list, so the click handler's index matches the current list.
             companyPopup = new XPopup.Builder(getContext())
                    .atView(tvCompany)
                    .asAttachList(item,
                            null,
                            (i, t) -> {
                                // Index i refers to this.data, which matches the popup's items
                                // because the popup is rebuilt after each list change.
                                tvCompany.setText(data.get(i).deptName);
                                companyId = data.get(i).deptCode;
                            });
        }
        companyPopup.show();
    }

    private void setStartDate(String date) {
        if(tvDateStart !=null) tvDateStart.setText(date);
    }

    private void setEndDate(String date) {
        if(tvDateEnd !=null) tvDateEnd.setText(date);
    }

    private String getStartDate() {
        return tvDateStart.getText().toString().trim();
    }

    private String getEndDate() {
        return tvDateEnd.getText().toString().trim();
    }

    private String formatDouble2(double d) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds to 2.68.
        // Converting back to double also drops trailing zeros, so 1.50 shows as "1.5".
        BigDecimal b = BigDecimal.valueOf(d);
        d = b.setScale(2 , BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(d);
    }

    /**
     * String comparison is only chronological because both dates are zero-padded yyyy-MM; for
     * example "2023-12" compares below "2024-01", and equal months pass.
     */
    private Boolean checkDate() {
        //日期格式必须为yyyy-mm格式
        return getEndDate().compareTo(getStartDate())>=0;
    }

    public void showLoading() {
        // One loading popup is created lazily and reused across queries; showError and showSucess
        // dismiss it.
        if(loadingPopupView ==null) {
            loadingPopupView = new XPopup.Builder(getActivity())
                    .asLoading();
        }
        loadingPopupView.show();
    }

    public void showError() {
        if(loadingPopupView !=null) {
            loadingPopupView.dismiss();
        }

        // Failure leaves the previous values and charts on screen.
        T.showToast(getActivity(),"数据请求失败,请检查网络连接状态");
    }

    public void showSucess(PowerOrMedicineDataRet data) {
        if(loadingPopupView !=null) {
            loadingPopupView.dismiss();
        }
        // Each value of the YL part is rounded to two places by formatDouble2 before display.
        tvDsV.setText(formatDouble2(data.YL.dsdh));
        tvCodV.setText(formatDouble2(data.YL.coddh));
        tvAdV.setText(formatDouble2(data.YL.addh));
        showLineChart(data.QX);
        showPieChart(data.BT);
    }

    private void showPieChart(PowerOrMedicineDataRet.BT pie) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Slices are added in a fixed order with labels, and the values come straight from the BT
        // fields PD, GD and FD.
        entries.add(new PieEntry(pie.PD, "平电"));
        entries.add(new PieEntry(pie.GD, "谷电"));
        entries.add(new PieEntry(pie.FD, "峰电"));
        powerPicChart.setData(entries);
    }

    private void showLineChart(List<PowerOrMedicineDataRet.QX> line) {
        List<ILineDataSet> lineDataSets =new ArrayList<>();
        List<Entry> data = new ArrayList<>();
        List<String> lables = new ArrayList<>();
        for(int i =0;i<line.size();i++){
            PowerOrMedicineDataRet.QX q = line.get(i);
            // X is the list position, not the time; labels are kept at the same index so
            // IndexAxisValueFormatter maps x = 2 to the third time string.
            data.add(new Entry(i, q.value));
            lables.add(q.time);
        }
        LineData lineData = null;
        // An empty list leaves lineData null, which clears the chart while still resetting the
        // axis labels.
        if(!data.isEmpty()) {
            Collections.sort(data, new EntryXComparator());
            // The data set's label is the type text shown at draw time.
            LineDataSet set = new LineDataSet(data, tvDataType.getText().toString().trim());
            lineDataSets.add(set);
            lineData = new LineData(lineDataSets);
        }
        powerLineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(lables));
        powerLineChart.setData(lineData);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view; the null check covers a view torn down before
        // initData ran.
        if(presenter!=null)presenter.onDestroy();
    }
}
