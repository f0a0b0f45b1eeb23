/*
 * Shows a paged list of broadcast records filtered by department, recipient and date range, with
 * pull-to-refresh and pull-up paging. initData creates the presenter and asks for the factory
 * list, and the presenter then calls initParams, which sets default filters and requests page 1.
 * Results come back through showBroadcastList, showMoreData, showNoMoreData, showEmpty or
 * showError. The filter state lives in deptId, recordOwner, startTime, endTime and page, and every
 * filter change resets page to 1 and reloads with all four filters. Each filter arrow works as a
 * toggle: it clears a set filter, or opens that filter's picker when nothing is set.
 */
package com.brinotia.v30.models.broadcast.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kingja.loadsir.callback.SuccessCallback;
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
import com.brinotia.v30.models.broadcast.adpter.BroadcastAdapter;
import com.brinotia.v30.models.broadcast.adpter.RecipientAdapter;
import com.brinotia.v30.models.broadcast.m.BroadCastListModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.p.BroadCastRecordPresenter;
import com.brinotia.v30.models.curve.v.DateSelectorActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.ui.factorylist.FactoryListPop;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.tubb.calendarselector.library.FullDay;

import java.util.List;

public class BroadCastRecordActivity extends MyBaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * Wraps refreshLayout so that success, empty and error views can replace its content;
     * showSuccess, showEmpty and showError all go through it.
     */
    private LoadService loadService;
    private TextView toolbarTitle;
    private View pop;
    private ListView popFac;
    private PopupWindow popupWindow;
    private BroadCastRecordPresenter presenter;
    /**
     * Recipient filter passed to every record request; the empty string is its cleared state, set
     * by initParams and clearRecipient.
     */
    private String recordOwner;
    /**
     * Department code filter; initParams, clearFactory or the factory popup set it, and "" is its
     * cleared state.
     */
    private String deptId;

    /**
     * Starts with no extras, because every filter is built later from data the presenter loads.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BroadCastRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_broadcast_record;
    }

    private TextView factory;
    private TextView time;
    private TextView recipient;
    private RelativeLayout rlCompany;
    private RelativeLayout rlTime;
    private RelativeLayout rlRecipient;
    private ImageView ivFac;
    private ImageView ivTime;
    private ImageView ivRecipient;
    private ListView lvBroadcast;
    private List<FactoryListModel.FactoryInfo> factoryList;
    /**
     * Index of the last factory picked; it is passed back into FactoryListPop so the popup reopens
     * on it, and it starts at 0.
     */
    private int selected;
    /**
     * startTime and endTime hold "yyyy-MM-dd" strings built in onActivityResult, or "" when no
     * range is set; clearTime checks only startTime.
     */
    private String startTime;
    private String endTime;
    /**
     * One-based page number: each reload sets it to 1 and only load-more increments it.
     */
    private int page;
    private BroadcastAdapter adapter;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        LinearLayout llContent = findViewById(R.id.ll_contain);
        // Gives AutoUtils a 1080 by 1920 reference size before llContent is scaled;
        // onActivityResult repeats this call.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);                               //把当前Activity顶层布局传入AutoUtils
        //refreshLayout
        refreshLayout = findViewById(R.id.smart_refresh_latout);
        loadService = LoadSir.getDefault().register(refreshLayout);
        setPullRefresher();
        //title
        factory = findViewById(R.id.tv_dispose_factory);
        time = findViewById(R.id.tv_dispose_time);
        recipient = findViewById(R.id.tv_recipient);
        //rl
        rlCompany = findViewById(R.id.rl_dispose_company);
        rlTime = findViewById(R.id.rl_dispose_time);
        rlRecipient = findViewById(R.id.rl_dispose_param);
        //箭头
        ivFac = findViewById(R.id.iv_select_factory);
        ivTime = findViewById(R.id.iv_select_start_end_time);
        ivRecipient = findViewById(R.id.iv_select_dispose_code);
        //listView
        lvBroadcast = findViewById(R.id.weight_record_rv);
        //设置监听
        rlCompany.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        rlRecipient.setOnClickListener(this);
        ivFac.setOnClickListener(this);
        ivTime.setOnClickListener(this);
        ivRecipient.setOnClickListener(this);

        //右边设置
        ImageView right = findViewById(R.id.iv_right);
        right.setBackgroundResource(R.drawable.config);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    private void setPullRefresher() {
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-down goes back to page 1 with the current filters; the presenter it uses is created
        // in initData.
        refreshLayout.setOnRefreshListener(refreshLayout -> {//下拉刷新
            page = 1;
            presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
        });

        // The page is incremented before the request, so the first pull-up after a reload asks for
        // page 2, the next for page 3.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            presenter.loadMoreRecordList(deptId, recordOwner, startTime, endTime, page);
        });
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("播报记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter calls back into this activity, and no record request is made until
        // initParams has received the factory list.
        presenter = new BroadCastRecordPresenter(this);
        presenter.loadFactoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dispose_company:
                showPopupWindowOfFac();
                break;
            case R.id.rl_dispose_time:
                // The chosen range comes back in onActivityResult, which acts only when the
                // request and result codes match DateSelectorActivity's constants.
                DateSelectorActivity.actionStart(this);
                break;
            case R.id.rl_dispose_param:
                showPopupWindowParam();
                break;
            case R.id.iv_select_factory:
                clearFactory();
                break;
            case R.id.iv_select_start_end_time:
                clearTime();
                break;
            case R.id.iv_select_dispose_code:
                clearRecipient();
                break;
            // The right toolbar icon opens ContentConfigActivity; returning from it triggers
            // onRestart, which reloads page 1.
            case R.id.iv_right:
                Intent intent = new Intent(this, ContentConfigActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Compares the trimmed label with the unselected text: if a recipient is shown, it restores
     * the down arrow, clears recordOwner and reloads page 1; otherwise it opens the recipient
     * popup.
     */
    private void clearRecipient() {
        boolean rec = TextUtils.equals("未选中", recipient.getText().toString().trim());
        if (!rec) {
            ivRecipient.setImageResource(R.drawable.weight_arraw_down);
            recipient.setText("未选中");
            recordOwner = "";
            page = 1;
            presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
        } else {
            showPopupWindowParam();
        }
    }

    /**
     * Builds a new popup on each call, dims the window to half alpha and shows it 20 pixels below
     * the recipient row. It then asks for the recipients of the current deptId, which
     * showRecipientList later puts into popFac.
     */
    private void showPopupWindowParam() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = inflater.inflate(R.layout.fac_popup, null, false);
        popupWindow = new PopupWindow(pop, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        addBackground(0.5f);
        popupWindow.showAsDropDown(rlRecipient, 0, 20);
        popFac = pop.findViewById(R.id.lv_pop_fac);
        presenter.loadRecipient(deptId);
        // Must run after popupWindow is assigned above, because it attaches the listener that
        // restores full window alpha when the popup closes.
        dismiss();
    }

    /**
     * Uses an empty startTime as the "no range" test: a set range is cleared and page 1 reloaded,
     * otherwise the date picker opens.
     */
    private void clearTime() {
        boolean tim = TextUtils.equals("", startTime);
        if (!tim) {
            ivTime.setImageResource(R.drawable.weight_arraw_down);
            time.setText("起 起始时间\n至 结束时间");
            startTime = "";
            endTime = "";
            page = 1;
            presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
        } else {
            DateSelectorActivity.actionStart(this);
        }
    }

    /**
     * Same toggle as clearRecipient, applied to the factory label and deptId.
     */
    private void clearFactory() {
        boolean fac = TextUtils.equals("未选中", factory.getText().toString().trim());
        if (!fac) {
            ivFac.setImageResource(R.drawable.weight_arraw_down);
            factory.setText("未选中");
            deptId = "";
            page = 1;
            presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
        } else {
            showPopupWindowOfFac();
        }
    }

    private void showPopupWindowOfFac() {
        showFactoryList();
    }

    private void showFactoryList() {
        // factoryList stays null until initParams runs, so taps before the factory list loads do
        // nothing.
        if (factoryList == null) {
            return;
        }
        FactoryListPop factoryListPop = new FactoryListPop(this, factoryList, selected);
        factoryListPop.showAsDropDown(rlCompany, 0, 20);
        // The choice is read when the popup closes: getPosition() indexes factoryList, whose
        // deptName goes to the label and deptCode to deptId, and then page 1 reloads with the
        // clear arrow shown.
        factoryListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int position = factoryListPop.getPosition();
                selected = position;
                factory.setText(factoryList.get(position).deptName);
                deptId = factoryList.get(position).deptCode;
                page = 1;
                presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
                arrowChange(ivFac);
            }
        });
    }

    /**
     * Resets every filter to its cleared state and page to 1. When the stored department type is
     * "3", deptId stays "", otherwise it takes the first factory's deptCode, so the list must then
     * hold at least one entry.
     */
    public void initParams(FactoryListModel data) {
        factoryList = data.data;
        startTime = "";
        endTime = "";
        recordOwner = "";
        page = 1;
        String deptType = SPHelper.getInstance().getUserDeptType(this);
        if (TextUtils.equals("3", deptType)) {
            deptId = "";
        } else {
            deptId = factoryList.get(0).deptCode;
        }

        presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
    }

    /**
     * Each call builds a fresh BroadcastAdapter over dataBeans and ends both the refresh and
     * load-more indicators; tapping a row opens RecordDetailsActivity with that row's record_id
     * under the key "id".
     */
    public void showBroadcastList(List<BroadCastListModel.DataBean> dataBeans) {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new BroadcastAdapter(this, dataBeans);
        lvBroadcast.setAdapter(adapter);
        lvBroadcast.setOnItemClickListener((parent, view, position, id) -> {
            //监听
            Intent intent = new Intent(this, RecordDetailsActivity.class);
            intent.putExtra("id", dataBeans.get(position).record_id);
            startActivity(intent);
        });
    }

    public void showSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Acts on whichever popupWindow was assigned last, so it has to follow the assignment in
     * showPopupWindowParam.
     */
    private void dismiss() {
        popupWindow.setOnDismissListener(() -> {
            addBackground(1f);
        });
    }

    /**
     * The clear icon marks a filter as set; the clear methods switch back to the down arrow.
     */
    private void arrowChange(ImageView view) {
        view.setImageResource(R.drawable.clear_vehicle_code);
    }

    /**
     * 更改背景
     */
    private void addBackground(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        getWindow().setAttributes(wl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AutoUtils.setSize(this, false, 1080, 1920);
        if (requestCode == DateSelectorActivity.REQUEST_CODE && resultCode == DateSelectorActivity.RESULT_CODE) {

            // data is read without a null check, so a result carrying the matching codes is
            // expected to include both days.
            FullDay startDay = data.getParcelableExtra("startDay");
            FullDay endDay = data.getParcelableExtra("endDay");

            // Month and day are zero-padded to two digits: month 3 and day 7 become "03" and "07",
            // so a start in year Y becomes "Y-03-07".
            int m = startDay.getMonth();
            int d = startDay.getDay();
            int f = endDay.getMonth();
            int l = endDay.getDay();
            String startMonth;
            String startDayString;
            String endMonth;
            String endDayString;
            if (m >= 10) {
                startMonth = String.valueOf(m);
            } else {
                startMonth = "0" + String.valueOf(m);
            }
            if (d >= 10) {
                startDayString = String.valueOf(d);
            } else {
                startDayString = "0" + String.valueOf(d);
            }
            if (f >= 10) {
                endMonth = String.valueOf(f);
            } else {
                endMonth = "0" + String.valueOf(f);
            }
            if (l >= 10) {
                endDayString = String.valueOf(l);
            } else {
                endDayString = "0" + String.valueOf(l);
            }
            startTime = startDay.getYear() + "-" + startMonth + "-" + startDayString;
            endTime = endDay.getYear() + "-" + endMonth + "-" + endDayString;
            L.e("开始时间：" + startTime + " 结束时间：" + endTime);
            // The start and end dates go on separate lines of the time label.
            time.setText("起" + startTime + "\n至" + endTime);
            arrowChange(ivTime);
            page = 1;
            presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
        }
    }

    /**
     * Ends both indicators and shows a toast, leaving the current list and adapter unchanged.
     */
    public void showNoMoreData() {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showToast(this, "已加载所有数据");
    }

    /**
     * Fills popFac, which showPopupWindowParam set up, so that popup has to exist before the
     * presenter calls this method.
     */
    public void showRecipientList(RecipientModel data) {
        RecipientAdapter adapter = new RecipientAdapter(this, data.data);
        popFac.setAdapter(adapter);
        // Choosing a recipient updates the label, sets the filter, reloads page 1 and closes the
        // popup.
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            //监听

            recipient.setText(data.data.get(position).name);
            // recordOwner takes the recipient's name, the same text shown in the label.
            recordOwner = data.data.get(position).name;
            page = 1;
            arrowChange(ivRecipient);
            presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
            popupWindow.dismiss();
            // Restores full alpha here as well as in the dismiss listener, so the window is bright
            // again either way.
            addBackground(1f);
        });
    }

    /**
     * Refreshes the existing adapter without handing it new rows, so it shows whatever its backing
     * list now holds; it does nothing if no list has been shown yet.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        presenter.loadRecordList(deptId, recordOwner, startTime, endTime, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran, hence the check.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
