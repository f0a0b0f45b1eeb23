/*
 * Shows a paged list of alarm monitoring records, filtered by factory, monitored parameter and
 * date range. The filter state lives in deptId, paramCode, startTime, endTime and page. initData
 * asks MonitorRecordPresenter for the factory list, and its reply arrives in initParams, which
 * seeds the filters and requests the first page. The presenter then reports back through
 * showMonitorRecordList, showMoreData, showNoData, showEmpty, showError and showMonitorParamList.
 * Each filter change resets page to 1 and calls loadMonitorRecord with all four filters, while a
 * pull-up calls loadMoreMonitorRecord with the next page. Once a filter has a value, its icon
 * becomes a clear icon, and tapping it clears that filter.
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
import com.brinotia.v30.models.warning.adapter.DisposeRecordparamAdapter;
import com.brinotia.v30.models.warning.adapter.MonitorRecordAdapter;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MonitorRecordModel;
import com.brinotia.v30.models.warning.p.MonitorRecordPresenter;
import com.brinotia.v30.ui.factorylist.FactoryListPop;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.tubb.calendarselector.library.FullDay;

import java.util.List;

public class MonitorRecordActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * 标题栏文字
     */
    private TextView toolbarTitle;

    /**
     * Root of the scrollable content; initUI scales it through AutoUtils.auto.
     */
    private LinearLayout llContent;
    private TextView noData;
    /** 刷新控件 */
    private SmartRefreshLayout refreshLayout;
    /**
     * LoadSir
     */
    private LoadService loadService;
    /**
     * 报警事件列表
     */
    private ListView lvRecord;

    /**
     * 厂区按钮布局
     */
    private RelativeLayout rlCompany;
    /**
     * 时间按钮布局
     */
    private RelativeLayout rlDate;
    /**
     * 参数按钮布局
     */
    private RelativeLayout rlParam;

    /**
     * 厂区按钮里的文本显示
     */
    private TextView tvFac;

    /**
     * 时间按钮里的文本显示
     */
    private TextView tvTime;
    /**
     * 参数按钮里的文本显示
     */
    private TextView tvParam;
    /**
     * 参数选择器箭头
     */
    private ImageView ivParam;
    /**
     * 厂区选择器箭头
     */
    private ImageView ivfac;
    /**
     * 日期选择器箭头
     */
    private ImageView ivTime;

    /**
     * 处置记录参数弹窗PopupWindow
     */
    private PopupWindow popupWindow;
    /**
     * 弹窗参数列表布局
     */
    private ListView popFac;
    /**
     * P层
     */
    private MonitorRecordPresenter p;
    /**
     * 分页加载
     */
    private int page;
    /**
     * 厂区编码
     */
    private String deptId;

    /**
     * 选中的条件参数ID
     */
    private String paramCode;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 用户角色
     */
    private String userDeptType;

    /**
     * Adapter of the list now on screen. showMonitorRecordList replaces it, and showMoreData asks
     * it to redraw.
     */
    private MonitorRecordAdapter adapter;


    /**
     * Starts the screen with no extras; initParams sets the starting filters.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MonitorRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_monitor_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        //实时数据根view
        llContent = findViewById(R.id.csv);
        //无数据视图
        noData = findViewById(R.id.tv_no_data);
        //检测数据列表
        lvRecord = findViewById(R.id.weight_record_rv);

        rlCompany = findViewById(R.id.rl_dispose_company);
        rlDate = findViewById(R.id.rl_dispose_time);
        rlParam = findViewById(R.id.rl_dispose_param);

        tvFac = findViewById(R.id.tv_dispose_factory);
        tvTime = findViewById(R.id.tv_dispose_time);
        tvParam = findViewById(R.id.tv_dispose_param);

        rlDate.setOnClickListener(this);
        rlParam.setOnClickListener(this);
        rlCompany.setOnClickListener(this);

        // The AutoUtils size is set before llContent is scaled, and onActivityResult repeats the
        // same setSize call.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);

        //刷新控件
        refreshLayout = findViewById(R.id.smart_refresh_latout);
        // LoadSir wraps the refresh layout, so the success and empty states swap what that area
        // shows.
        loadService = LoadSir.getDefault().register(refreshLayout);
        //刷新加载
        setPullRefresher();

        ivfac = findViewById(R.id.iv_select_factory);
        ivfac.setOnClickListener(this);
        ivParam = findViewById(R.id.iv_select_dispose_code);
        ivParam.setOnClickListener(this);
        ivTime = findViewById(R.id.iv_select_start_end_time);
        ivTime.setOnClickListener(this);
        userDeptType = SPHelper.getInstance().getUserDeptType(this);
        // Only users whose stored department type is "3" keep the factory clear icon, and only
        // they may open the factory picker; other users are fixed to one factory in initParams.
        if (!TextUtils.equals("3",userDeptType)) {
            ivfac.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before any load call; onDestroy releases it.
        p = new MonitorRecordPresenter(this);
        //加载厂区列表
        p.loadFactoryList();


    }

    /**
     * 加载厂区数据
     *
     * @param data 从服务器返回的数据
     */
    public void initParams(FactoryListModel data) {
        // The factory list is kept for the factory picker; showFactoryList does nothing until this
        // is set.
        factoryList = data.data;
        // The filters start as empty strings, the same values the clear methods restore, and page
        // starts at 1.
        startTime = "";
        endTime = "";
        paramCode = "";
        page = 1;
        String deptType = SPHelper.getInstance().getUserDeptType(this);
        // Type "3" gets no preselected factory. Any other type takes the first entry, so the list
        // must hold at least one factory in that case.
        if(TextUtils.equals("3",deptType)){
            deptId = "";
        }else {
            deptId = factoryList.get(0).deptCode;
            tvFac.setText(factoryList.get(0).deptName);
        }
        p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.onDestroy();
        }
    }

    /**
     * 刷新
     */
    private void setPullRefresher() {
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // A pull-down restarts from page 1 with the current filters.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page moves forward before the request. showNoData and showError step it back when
            // that page brings nothing.
            page++;
            p.loadMoreMonitorRecord(deptId, paramCode, startTime, endTime, page);
        });
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("报警监测记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The parameter icon clears a chosen parameter or, if none is chosen, opens the
            // parameter picker; with no factory selected it does nothing.
            case R.id.iv_select_dispose_code:
                //清除数据
                if (!TextUtils.equals("", deptId)) {
                    clearParam();
                }
                break;
            // Only type "3" users may clear the factory.
            case R.id.iv_select_factory:
                //清除数据
                if("3".equals(userDeptType)) {
                    clearFactory();
                }
                break;
            // Clears the dates if they are set; otherwise it opens the date selector.
            case R.id.iv_select_start_end_time:
                //清除数据
                clearTime();
                break;
            case R.id.rl_dispose_company:
                //弹出厂区选择窗
                if (TextUtils.equals("3",userDeptType)) {
                    showPopupWindowOfFac();
                }

                break;
            case R.id.rl_dispose_param:
                //弹出参数选择窗
                if (!TextUtils.equals("", deptId)) {
                    showPopupWindowParam();
                } else {
                    T.showToast(this, "请先选择厂区！");
                    return;
                }

                break;
            case R.id.rl_dispose_time:
                //日期选择
                DateSelectorActivity.actionStart(this);
                break;
            default:
                break;
        }
    }

    /**
     * 清除时间
     */
    private void clearTime() {
        // Only startTime is checked, because every place that sets or clears the dates does both
        // together.
        if (!TextUtils.equals("", startTime)) {
            ivTime.setImageResource(R.drawable.weight_arraw_down);
            tvTime.setText("起 起始时间\n至 结束时间");
            startTime = "";
            endTime = "";
            page = 1;
            p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);

        } else {
            DateSelectorActivity.actionStart(this);
        }
    }

    /**
     * 清除参数
     */
    private void clearParam() {
        // 把参数选择器恢复默认值

        if (!TextUtils.equals("未选中", tvParam.getText().toString().trim())) {
            // The label is what marks a selection: any text other than 未选中 means a parameter is
            // set. So the icon and label are reset and the list reloads with no parameter.
            ivParam.setImageResource(R.drawable.weight_arraw_down);
            tvParam.setText("未选中");
            paramCode = "";
            page = 1;
            p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);
        } else {
            showPopupWindowParam();
        }

    }


    /**
     * 清除厂区
     */
    private void clearFactory() {
        if (!TextUtils.equals("未选中", tvFac.getText().toString().trim())) {
            // A chosen parameter belongs to the old factory, so clearParam resets it while deptId
            // still holds that factory.
            if (!TextUtils.equals("", paramCode)) {
                clearParam();
            }
            ivfac.setImageResource(R.drawable.weight_arraw_down);
            tvFac.setText("未选中");
            deptId = "";
            page = 1;
            p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);
        } else {
            showPopupWindowOfFac();
        }

    }

    /**
     * Filled by initParams from the presenter reply and read by the factory popup and its dismiss
     * listener.
     */
    private List<FactoryListModel.FactoryInfo> factoryList;


    /**
     * Index read back from FactoryListPop when it closes, and handed to each new popup.
     */
    private int selected;

    /**
     * 弹出厂区选择框
     */
    private void showPopupWindowOfFac() {

        showFactoryList();
    }

    private void showFactoryList() {
        // Nothing to show until initParams has stored the factory list.
        if (factoryList == null) {
            return;
        }
        FactoryListPop factoryListPop = new FactoryListPop(this, factoryList, selected);
        factoryListPop.showAsDropDown(rlCompany, 0, 20);

        // The choice is read when the popup closes, so any dismissal applies the popup's current
        // position as the factory.
        factoryListPop.setOnDismissListener(() -> {
            int position = factoryListPop.getPosition();
            selected = position;

            // Switching to a different factory drops the parameter filter, since parameters are
            // per factory; picking the same factory keeps it.
            if (!TextUtils.equals(deptId, factoryList.get(position).deptCode)) {
                ivParam.setImageResource(R.drawable.weight_arraw_down);
                tvParam.setText("未选中");
                paramCode = "";
            }
            tvFac.setText(factoryList.get(position).deptName);
            deptId = factoryList.get(position).deptCode;
            page = 1;
            p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);
            arrowChange(ivfac);
        });
    }

    /**
     * 弹出参数选择框
     */
    private void showPopupWindowParam() {
        // 要为popWindow设置一个布局文件
        // 1,获取布局文件
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = inflater.inflate(R.layout.fac_popup, null, false);
        //构造器的第一个参数是我们的布局文件，第二三个参数是我们布局文件的宽和高
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window is dimmed to half opacity while the popup is up; it is restored on dismissal
        // and after an item click.
        addBackground(0.5f);
        popupWindow.showAsDropDown(rlParam, 0, 20);
        // popFac is assigned before loadParamData, because showMonitorParamList fills this list
        // when the presenter returns the parameters.
        popFac = pop.findViewById(R.id.lv_pop_fac);
        //加载参数数据
        p.loadParamData(deptId);

        //弹窗消失时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground(1.0f);

            }
        });

    }

    /**
     * 设置背景透明度
     *
     * @param alpha 透明度
     */
    private void addBackground(float alpha) {
        // The alpha applies to the whole activity window, which is what dims everything behind the
        // popup.
        final WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

    }

    /**
     * 显示没有更多数据提示
     */
    public void showNoData() {
        // The content is shown again, and a page that returned nothing is undone. For example, if
        // page 3 comes back empty, page drops to 2 and the next pull-up asks for 3 again.
        loadService.showSuccess();
        T.showToast(this, "没有更多数据");
        if (page > 1) {
            page--;
        }
        // Both finish calls run, so whichever gesture started the request stops its indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * 显示检测数据列表
     *
     * @param dataBeans 从服务器返回的数据
     */
    public void showMonitorRecordList(List<MonitorRecordModel.DataBean> dataBeans) {


        loadService.showSuccess();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Each first-page result builds a new adapter. Each row opens MonitorRecordDetailActivity
        // with its record under the "data" extra, which that screen reads.
        adapter = new MonitorRecordAdapter(this, dataBeans);
        lvRecord.setAdapter(adapter);
        lvRecord.setOnItemClickListener((parent, view, position, id) -> {
            //查看详情
            Intent intent = new Intent(this, MonitorRecordDetailActivity.class);
            intent.putExtra("data", dataBeans.get(position));
            startActivity(intent);
        });

    }

    public void showError() {
        T.showToast(this,"网络加载失败，请检查网络设置");
        // Rolls page back the same way showNoData does, but leaves the LoadSir state as it is.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Swaps in the empty view; the showSuccess calls in the other callbacks bring the list
        // back.
        loadService.showCallback(EmptyCallback.class);
    }
    public void showMoreData() {
        // No data is passed in. The current adapter is only told to redraw, and nothing happens if
        // no first page has been shown yet.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * 箭头变化
     *
     * @param view 图标
     */
    private void arrowChange(ImageView view) {
        // Marks a filter as set. The clear paths switch this icon back to the down arrow.
        view.setImageResource(R.drawable.clear_vehicle_code);
    }

    /**
     * 展示监测参数列表
     * @param param 从服务器返回的数据
     */
    public void showMonitorParamList(List<DisposeRecordParamModel> param) {
        // This local adapter shadows the record adapter field and serves only the popup list.
        DisposeRecordparamAdapter adapter = new DisposeRecordparamAdapter(this, param);
        popFac.setAdapter(adapter);
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The label and the code are set together, since clearParam judges selection by
                // the label text.
                tvParam.setText(param.get(i).metric_name);
                paramCode = param.get(i).metric_uid;
                page = 1;
                arrowChange(ivParam);
                p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);
                popupWindow.dismiss();
                addBackground(1.0f);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the AutoUtils setup from initUI when a started screen returns.
        AutoUtils.setSize(this,false,1080,1920);

        // Only a completed date selection is handled; any other result leaves the filters
        // unchanged.
        if (requestCode == DateSelectorActivity.REQUEST_CODE && resultCode == DateSelectorActivity.RESULT_CODE) {
            FullDay mStartDate = data.getParcelableExtra("startDay");
            FullDay mEndDate = data.getParcelableExtra("endDay");
            //月份如果小于10需要补全0,日期同样
            int startMon = mStartDate.getMonth();
            int startDay = mStartDate.getDay();
            int finishMon = mEndDate.getMonth();
            int finishDay = mEndDate.getDay();
            String sMonth;
            String sDay;
            // Values below 10 get a leading zero. For example, month 3 and day 12 become "03" and
            // "12", so each date reads year-MM-dd, such as year-03-12.
            if (startMon >= 10) {
                sMonth = String.valueOf(startMon);
            } else {
                sMonth = "0" + startMon;
            }

            if (startDay >= 10) {
                sDay = String.valueOf(startDay);
            } else {
                sDay = "0" + startDay;
            }

            String finishMoth;
            String finishDat;
            if (finishMon >= 10) {
                finishMoth = String.valueOf(finishMon);
            } else {
                finishMoth = "0" + finishMon;
            }

            if (finishDay >= 10) {
                finishDat = String.valueOf(finishDay);
            } else {
                finishDat = "0" + finishDay;
            }

            // These strings are sent to the presenter as the ends of the range and shown on the
            // date button.
            startTime = mStartDate.getYear() + "-" + sMonth + "-" + sDay;
            endTime = mEndDate.getYear() + "-" + finishMoth + "-" + finishDat;
            L.e("开始时间：" + startTime + " 结束时间：" + endTime);

            tvTime.setText("起" + startTime + "\n至" + endTime);
            arrowChange(ivTime);
            page = 1;
            p.loadMonitorRecord(deptId, paramCode, startTime, endTime, page);
        }

    }
}
