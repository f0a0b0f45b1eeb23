/*
 * Shows paged dispose records filtered by factory (deptId), alarm parameter (paramCode) and a date
 * range, using a SmartRefreshLayout wrapped by LoadSir. initData creates DisposeRecordPresenter
 * and asks for the factory list; initParams takes that list, resets every filter and issues the
 * first load. Each filter change resets page to 1 and calls loadDisposeData with all four filters.
 * Pull-up asks for page + 1, and showMoreData advances page afterwards. The show* methods switch
 * the LoadSir state and end any running refresh or load-more animation. Only users whose stored
 * dept type is "3" can pick or clear the factory; others stay on the first factory in the list.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.curve.v.DateSelectorActivity;
import com.brinotia.v30.models.warning.adapter.DisposeRecordAdapter;
import com.brinotia.v30.models.warning.adapter.DisposeRecordparamAdapter;
import com.brinotia.v30.models.warning.m.DisposeRecordModel;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.p.DisposeRecordPresenter;
import com.brinotia.v30.ui.factorylist.FactoryListPop;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.tubb.calendarselector.library.FullDay;

import java.util.List;

public class DisposeRecordActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView noData;
    private LinearLayout llContent;
    private PopupWindow popupWindow;
    private ListView popFac;
    private TextView toolbarTitle;
    private RelativeLayout rlCompany;
    private RelativeLayout rlDate;
    private RelativeLayout rlParam;
    private TextView tvFac;
    private TextView tvTime;
    private TextView tvParam;
    /**
     * Set only in initParams; showFactoryList indexes into it, so the factory popup depends on
     * initParams having run.
     */
    private List<FactoryListModel.FactoryInfo> factoryList;
    /**
     * An empty start and end time means no date filter; otherwise both hold year-month-day strings
     * built in onActivityResult.
     */
    private String startTime;
    private String endTime;
    private DisposeRecordPresenter presenter;
    /**
     * An empty deptId means no factory is chosen; the parameter picker refuses to open while it is
     * empty.
     */
    private String deptId = "";
    private String paramCode = "";
    /**
     * The last page loaded. It is reset to 1 for every new query and increased only in
     * showMoreData.
     */
    private int page;
    private LoadService loadService;
    private SmartRefreshLayout refreshLayout;
    private DisposeRecordAdapter adapter;
    private ListView lvRecord;
    /**
     * Index of the last factory picked in FactoryListPop, handed to the next popup that is opened.
     */
    private int selected;
    private ImageView ivParam;
    private ImageView ivTime;
    private ImageView ivfac;
    /**
     * Read from SPHelper in initParams; the value "3" enables picking and clearing the factory.
     */
    private String deptType;

    @Override
    protected int getRootID() {
        return R.layout.activity_dispose_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        llContent = (LinearLayout) findViewById(R.id.csv);
        noData = (TextView) findViewById(R.id.tv_no_data);
        lvRecord = (ListView) findViewById(R.id.weight_record_rv);
        rlCompany = (RelativeLayout) findViewById(R.id.rl_dispose_company);
        rlDate = (RelativeLayout) findViewById(R.id.rl_dispose_time);
        rlParam = (RelativeLayout) findViewById(R.id.rl_dispose_param);
        tvFac = (TextView) findViewById(R.id.tv_dispose_factory);
        tvTime = (TextView) findViewById(R.id.tv_dispose_time);
        tvParam = (TextView) findViewById(R.id.tv_dispose_param);

        rlDate.setOnClickListener(this);
        rlParam.setOnClickListener(this);
        rlCompany.setOnClickListener(this);
        // Scales views against a 1080 by 1920 design size; onActivityResult makes the same call
        // again.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_latout);
        // LoadSir wraps the refresh layout, so the loading and empty callbacks take the place of
        // the list area.
        loadService = LoadSir.getDefault().register(refreshLayout);
        setPullRefresher();

        ivfac = (ImageView) findViewById(R.id.iv_select_factory);
        ivParam = (ImageView) findViewById(R.id.iv_select_dispose_code);
        ivTime = (ImageView) findViewById(R.id.iv_select_start_end_time);
        ivfac.setOnClickListener(this);
       ivParam.setOnClickListener(this);
        ivTime.setOnClickListener(this);

    }


    private void setPullRefresher() {

        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新操作
        refreshLayout.setOnRefreshListener(refreshLayout -> {

            // Pull-down restarts at page 1. Pull-up requests page + 1 with the same filters; page
            // advances in showMoreData once that page has arrived.
            page = 1;
            presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);

        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMoreDisposeData(deptId, paramCode, startTime, endTime, page + 1);
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new DisposeRecordPresenter(this);
        presenter.loadFactoryList();

    }

    /**
     * For any dept type other than "3", data.data must be non-empty, because its first entry is
     * read. Every filter is reset to "no filter" before the first load.
     */
    public void initParams(FactoryListModel data) {
        factoryList = data.data;
        startTime = "";
        endTime = "";
        paramCode = "";
        page = 1;
        deptType=SPHelper.getInstance().getUserDeptType(this);
        // Dept type "3" leaves deptId empty, so the first load covers all factories. Any other
        // type is locked to the first factory, and the clear icon is hidden.
        if(TextUtils.equals("3",deptType)){
            deptId="";
        }else {
            deptId = data.data.get(0).deptCode;
            tvFac.setText(data.data.get(0).deptName);
            ivfac.setVisibility(View.GONE);
        }

        presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);

    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("处理记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        loadService.showSuccess();
    }




    /**
     * Both finish calls are made because this can follow a refresh or a load-more, and either
     * animation would otherwise keep running.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadService.showCallback(EmptyCallback.class);

    }

    /**
     * Shows the content state but keeps the current adapter and rows.
     */
    public void showNoData() {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Each call builds a new adapter over the given list. The click handler reads the same list,
     * so a tapped position maps straight to its record. The record id, metric name and current
     * factory label are passed to the detail screen.
     */
    public void showDisposeRecordList(List<DisposeRecordModel.DataBean> data) {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new DisposeRecordAdapter(this, data);
        lvRecord.setAdapter(adapter);
        lvRecord.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, DisposeRecordDetailActivity.class);
            intent.putExtra("id", data.get(position).che_alam_id);
            intent.putExtra("name", data.get(position).metric_name);
            intent.putExtra("factory", tvFac.getText().toString().trim());
            startActivity(intent);
        });

    }


    public void showError() {
        T.showToast(this, "网络加载失败，请检查网络设置");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Receives no rows of its own: it only increases page and redraws whatever list the current
     * adapter holds.
     */
    public void showMoreData() {
        page++;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {

        // The arrow icons double as clear buttons. Once a filter is chosen, arrowChange swaps in
        // the clear drawable, and a tap then resets that filter.
        switch (v.getId()) {
            case R.id.iv_select_dispose_code:
                // The parameter icon does nothing until a factory is selected.
                if (!TextUtils.equals("", deptId)) {
                    clearParam();
                }
                break;
            case R.id.iv_select_factory:
                // Only dept type "3" may clear the factory; for others the icon is hidden in
                // initParams anyway.
                if("3".equals(deptType)){
                    clearFactory();
                }

                break;
            case R.id.iv_select_start_end_time:
                clearTime();
                break;
            case R.id.rl_dispose_company:
                if(TextUtils.equals("3",deptType)){
                    showPopupWindowOfFac();
                }

                break;
            case R.id.rl_dispose_param:
                if (!TextUtils.equals("", deptId)) {
                    showPopupWindowParam();
                } else {
                    T.showToast(this, "请先选择厂区！");
                }
                break;
            case R.id.rl_dispose_time:
                DateSelectorActivity.actionStart(this);
                break;
        }

    }
    /**
     * When a range is set, this clears it and reloads from page 1; otherwise the icon acts like
     * the date row and opens the selector.
     */
    private void clearTime() {
        if (!TextUtils.equals("", startTime)) {
            ivTime.setImageResource(R.drawable.weight_arraw_down);
            tvTime.setText("起 起始时间\n至 结束时间");
            startTime = "";
            endTime = "";

            page = 1;

            presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);
        } else {
            DateSelectorActivity.actionStart(this);
        }
    }
    private void clearParam() {
        // The "未选中" label text is what marks "nothing selected" here, not the value of paramCode.
        if (!TextUtils.equals("未选中", tvParam.getText().toString().trim())) {
            ivParam.setImageResource(R.drawable.weight_arraw_down);
            tvParam.setText("未选中");
            paramCode = "";

            page = 1;

            presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);
        } else {
            showPopupWindowParam();
        }

    }
    /**
     * The popup is built again on every call. popFac is assigned before loadParamData because
     * showAlarmParamList later fills that list. The window is dimmed to 0.5 alpha, and the dismiss
     * listener restores it to 1.0.
     */
    private void showPopupWindowParam() {
        LayoutInflater lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = lf.inflate(R.layout.fac_popup, null, false);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addBackground(0.5f);

        popupWindow.showAsDropDown(rlParam, 0, 20);

        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        presenter.loadParamData(deptId);
        popupWindow.setOnDismissListener(() -> addBackground(1.0f));

    }

    private void clearFactory() {
        if (!TextUtils.equals("未选中", tvFac.getText().toString().trim())) {
            // If a parameter is set, clearParam first reloads with the old deptId, and the load
            // below runs again with deptId empty, so two loads are made.
            if (!TextUtils.equals("", paramCode)) {
                // 清除已选参数
                clearParam();
            }
            ivfac.setImageResource(R.drawable.weight_arraw_down);
            tvFac.setText("未选中");
            deptId = "";

            page = 1;

            presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);
        } else {
            showPopupWindowOfFac();
        }

    }

    private void showPopupWindowOfFac() {
            showFactoryList();
    }

    private void showFactoryList() {
        final FactoryListPop factoryListPop=  new FactoryListPop(this, factoryList, selected);
        factoryListPop.showAsDropDown(rlCompany, 0, 20);

        // The choice is applied on dismiss, and a reload is issued even when the same factory is
        // picked again. The parameter filter is cleared only when the new deptCode differs from
        // the current one.
        factoryListPop.setOnDismissListener(() -> {
            int position = factoryListPop.getPosition();

            selected = position;

            if (!TextUtils.equals(deptId, factoryList.get(position).deptCode)) {
                ivParam.setImageResource(R.drawable.weight_arraw_down);
                tvParam.setText("未选中");
                paramCode = "";
            }
            tvFac.setText(factoryList.get(position).deptName);
            deptId = factoryList.get(position).deptCode;
            page =1;
            presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);
            arrowChange(ivfac);
        });

    }


    private void arrowChange(ImageView view) {
        view.setImageResource(R.drawable.clear_vehicle_code);
    }


    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void addBackground(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);

    }

    /**
     * Fills the list in the popup most recently opened by showPopupWindowParam. A tap stores
     * metric_uid as paramCode and metric_name as the label, reloads page 1 and closes the popup.
     */
    public void showAlarmParamList(List<DisposeRecordParamModel> param) {
        DisposeRecordparamAdapter adapter = new DisposeRecordparamAdapter(this, param);
        popFac.setAdapter(adapter);
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvParam.setText(param.get(position).metric_name);
                paramCode = param.get(position).metric_uid;
                page = 1;

                arrowChange(ivParam);
                presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);
                popupWindow.dismiss();
                addBackground2();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AutoUtils.setSize(this, false, 1080, 1920);
        // Only a result from DateSelectorActivity with its own result code is handled; the intent
        // and both FullDay extras are then read without null checks.
        if (requestCode == DateSelectorActivity.REQUEST_CODE && resultCode == DateSelectorActivity.RESULT_CODE) {
            FullDay fullDay = data.getParcelableExtra("startDay");
            FullDay fullDay2 = data.getParcelableExtra("endDay");
            int startMonth = fullDay.getMonth();
            int startDay = fullDay.getDay();

            int endMonth = fullDay2.getMonth();
            int endDay = fullDay2.getDay();
            String sMonth;
            String sDay;
            String finishMoth;
            String finishDay;
            // Month and day are zero-padded to two digits, so month 3 and day 7 of year Y become
            // "Y-03-07", while 12 stays "12".
            if (startMonth >= 10) {
                sMonth = String.valueOf(startMonth);
            } else {
                sMonth = "0" + startMonth;
            }
            if (startDay >= 10) {
                sDay = String.valueOf(startDay);
            } else {
                sDay = "0" + startDay;
            }
            if (endMonth >= 10) {
                finishMoth = String.valueOf(endMonth);
            } else {
                finishMoth = "0" + endMonth;
            }
            if (endDay >= 10) {
                finishDay = String.valueOf(endDay);
            } else {
                finishDay = "0" + endDay;
            }

            startTime = fullDay.getYear() + "-" + sMonth + "-" + sDay;
            endTime = fullDay2.getYear() + "-" + finishMoth + "-" + finishDay;
            L.e("开始时间：" + startTime + " 结束时间：" + endTime);
            // The label shows both ends of the range, and the time icon switches to clear mode, so
            // the next tap clears the range instead of opening the selector.
            tvTime.setText("起" + startTime + "\n至" + endTime);
            arrowChange(ivTime);
            page = 1;
            presenter.loadDisposeData(deptId, paramCode, startTime, endTime, page);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set only in initData, so it may still be null here; when present, its
        // pending requests are stopped.
        if(presenter!=null){
            presenter.onDestroy();
        }
    }

    public static void actionStart(Context mGoPerformanceIndex){
       mGoPerformanceIndex.startActivity(new Intent(mGoPerformanceIndex,DisposeRecordActivity.class));
    }
}
