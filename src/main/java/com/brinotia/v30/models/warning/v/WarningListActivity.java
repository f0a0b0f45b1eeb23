/*
 * Shows a month's warning records for a chosen factory and an optional parameter, letting the user
 * pick the factory, the parameter and the month from drop-downs and a picker before searching.
 * Clicks go through onClick to popups or to the presenter, and the presenter answers by calling
 * the public show methods. Those methods fill the popups, the selection labels and the result
 * list. deptCode, paramCode, selected and the month label text hold the current selection.
 * deptCode must be set, by the default data or by the factory popup, before the parameter popup or
 * a search is allowed.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.warning.adapter.WarningInfoAdapter;
import com.brinotia.v30.models.warning.adapter.WarningParamListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.WarningInfoModel;
import com.brinotia.v30.models.warning.m.WarningParamModel;
import com.brinotia.v30.models.warning.p.WarningListActivityPresenter;
import com.brinotia.v30.ui.factorylist.FactoryListPop;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新的告警列表
 */

public class WarningListActivity extends MyBaseActivity implements View.OnClickListener{
    private RelativeLayout rlWarningContent;;
    private RelativeLayout rlFac, rlParam, rlData, rlSearch;
    private WarningListActivityPresenter presenter;
    private ListView popFac;
    private ListView lvWarningInfo;
    private List<WarningInfoModel.DataBean> list;
    private String deptCode, paramCode;
    private TextView tvFac, tvParam, tvDate, tvContent;
    private PopupWindow popupWindow;
    /**
     * Index of the last chosen factory, starting at 0. It is handed to each new factory popup and
     * used to read the code and name back when that popup closes.
     */
    private int selected  ;
    /**
     * Wraps rlWarningContent so that the loading, empty and result states are swapped in place of
     * the content area.
     */
    private LoadService loadService;

    /**
     * Starts the screen with no extras, so every filter starts from whatever the presenter
     * delivers.
     */
    public static void actionStart(Context context){
        context.startActivity(new Intent(context,WarningListActivity.class));
    }
    @Override
    protected int getRootID() {
        return R.layout.activity_warning2_list ;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        initToolbar();
        rlWarningContent = (RelativeLayout) findViewById(R.id.rl_warning_content);
        rlFac = (RelativeLayout) findViewById(R.id.rl_fac);
        tvFac = (TextView) findViewById(R.id.tv_fac);

        rlParam = (RelativeLayout)findViewById(R.id.rl_param);
        tvParam = (TextView)findViewById(R.id.tv_param);
        rlData = (RelativeLayout) findViewById(R.id.rl_date);
        tvDate = (TextView)findViewById(R.id.tv_date);
        rlSearch = (RelativeLayout)findViewById(R.id.rl_search);
        tvContent = (TextView)findViewById(R.id.tv_content);
        lvWarningInfo = (ListView)findViewById(R.id.lv_warning_content);

        rlFac.setOnClickListener(this);
        rlParam.setOnClickListener(this);
        rlData.setOnClickListener(this);
        rlSearch.setOnClickListener(this);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_warning_content);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(linearLayout);

        loadService = LoadSir.getDefault().register(rlWarningContent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is created here and kept until onDestroy. When showDefaultWarningInfo is
        // called, it fills the factory code, month and results, so a search passes its checks
        // without any manual choice.
        presenter = new WarningListActivityPresenter(this);
        presenter.loadDefaultData();
    }
    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView)findViewById(R.id.toolbar_title);
        tvTitle.setText("报警列表");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_fac: showPopupWindowOfFac();break;
            case R.id.rl_param:
                // The parameter list is loaded per factory code, so it cannot be opened until
                // deptCode is known.
                if (deptCode == null){
                    T.showToast(this, "请先选择厂区！");
                    return;
                }
                showPopupWindowOfParam();break;
            case R.id.rl_date:
                long d = System.currentTimeMillis();
                Date date1 = new Date(d);
                // The current time is formatted as yyyy-MM and split, so times holds the year and
                // the two-digit month. A month of 03 parses to 3 and becomes Calendar index 2,
                // because Calendar months start at 0.
                String[] times = getTime(date1).split("-");
                int year = Integer.parseInt(times[0]);
                int month = Integer.parseInt(times[1]);
                Calendar startDate1 = Calendar.getInstance();
                startDate1.set(2000, 0,1);
                Calendar endDate1 = Calendar.getInstance();
                // The latest selectable month is the current month with the day fixed to 1, so
                // later months cannot be picked.
                endDate1.set(year, month - 1, 1);
                // Only the year and month columns are shown (the first two setType flags),
                // matching the yyyy-MM text the label and the search use.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The choice is stored as yyyy-MM text in tvDate, which loadSearchData
                        // later sends to the presenter unchanged.
                        tvDate.setText(getTime(date));
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .setTitleText("请选择")
                        .setRangDate(startDate1, endDate1)
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.rl_search: loadSearchData(); break;

        }
    }




    private void showPopupWindowOfParam() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //引入窗口配置文件
        View view = inflater.inflate(R.layout.fac_popup, null, false);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener below sets it back to full.
        addBackground(0.5f);
        // 显示PopupWindow
        popupWindow.showAsDropDown(rlParam, 0, 20);

        // popFac is assigned before loadParamList, so showWarningParamList has a list to fill when
        // it is called with the result. popupWindow is kept in a field so that an item click there
        // can close it.
        popFac = (ListView) view.findViewById(R.id.lv_pop_fac);
        presenter.loadParamList(deptCode);
        popupWindow.setOnDismissListener(() -> {
            addBackground(1f);
        });
    }

    private void addBackground(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void showPopupWindowOfFac() {
        // The factory popup itself is built in showFactoryList once the presenter returns the
        // factories.
        presenter.loadFactoryList();
    }

    private void loadSearchData() {
        if (deptCode == null){
            T.showToast(this, "请选择厂区");
            return;
        }
        // The month is read from the label text, so whatever showDefaultWarningInfo or the picker
        // last wrote there is what gets searched.
        if (tvDate.getText().toString().trim().isEmpty()){
            T.showToast(this, "请选择报警月份");
            return;
        }
        String data = tvDate.getText().toString().trim();

        L.e("查询被点击" + deptCode + "," + paramCode + "," + data);

        // paramCode is not checked, so a search can run with no parameter chosen and pass null.
        presenter.loadWarningInfo(deptCode, paramCode, data);
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);

    }
    public void showFactoryList(FactoryListModel data) {
        List<FactoryListModel.FactoryInfo> factory = data.data;
        // The previous selection index is passed in, and the popup appears 20 pixels below the
        // factory row.
        FactoryListPop fac = new FactoryListPop(this, factory, selected);
        fac.showAsDropDown(rlFac, 0, 20);
        fac.setOnDismissListener(() -> {
             // On every dismiss, the popup's position is read back and the factory code and label
             // are updated from it. Closing the popup therefore always commits its current
             // position.
             this.selected = fac.getPosition();
             deptCode = factory.get(selected).deptCode;
             tvFac.setText(factory.get(selected).deptName);
        });

    }


    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    public void showWarningParamList(WarningParamModel data) {
        List<WarningParamModel.DataBean> param = data.data;
        WarningParamListAdapter adapter = new WarningParamListAdapter(this,param);
        popFac.setAdapter(adapter);

        // Picking a parameter sets the label and paramCode, then closes the popup and puts the
        // window opacity back to full.
        popFac.setOnItemClickListener((adapterView, view, position, l) -> {
            tvParam.setText(param.get(position).paramName);
            this.paramCode = param.get(position).paramCode;
            popupWindow.dismiss();  // 关闭
            addBackground2();
        });
    }

    public void showEmpty(){
        loadService.showCallback(EmptyCallback.class);
    }


    /**
     * Fills the filters from a default factory and month and shows their results. Setting deptCode
     * here lets the parameter popup and the search checks pass afterwards.
     */
    public void showDefaultWarningInfo(FactoryListModel.FactoryInfo dataBean, String date, WarningInfoModel data) {
        showSuccess();
        tvFac.setText(dataBean.deptName);
        deptCode = dataBean.deptCode;
        tvDate.setText(date);
        list = data.data;
        WarningInfoAdapter adapter = new WarningInfoAdapter(this,list);
        lvWarningInfo.setAdapter(adapter);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showSuccess() {
        loadService.showSuccess();
    }

    /**
     * The new rows go to a fresh adapter and replace the field list.
     */
    public void showWarningInfo(WarningInfoModel data) {
        showSuccess();
        lvWarningInfo.setVisibility(View.VISIBLE);
        list = data.data;
        WarningInfoAdapter adapter = new WarningInfoAdapter(this,list);
        lvWarningInfo.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in initData, so it is null-checked before being released.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
