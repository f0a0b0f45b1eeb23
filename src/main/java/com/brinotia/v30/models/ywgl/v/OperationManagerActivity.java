/*
 * Shows a paged list of operation records that can be filtered by factory and by operator, each
 * picked from a drop-down popup. Loading runs as a chain: initData creates the presenter and asks
 * for factories, showDefaultFactory selects the first one and asks for its operators, and the
 * first showOperatorList asks for page 1 of records, which showOperationList binds. The fields
 * factoryId, operatorId and page are shared by every load path: pull-to-refresh, load-more, search
 * and onRestart all send the current values. factoryList and operatorList are static, so every
 * instance of this activity shares them.
 */
package com.brinotia.v30.models.ywgl.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.garrilor.common.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.adpter.RecipientAdapter;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.ywgl.adapter.OperationAdapter;
import com.brinotia.v30.models.ywgl.m.OperationModel;
import com.brinotia.v30.models.ywgl.p.OperationManagerPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.List;

/**
 * Acts as the presenter's view: the public show methods take load results and switch the LoadSir
 * state on the refresh layout.
 */
public class OperationManagerActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView ivAdd;
    private TextView toolbarTitle;
    private ListView lvManager;
    private SmartRefreshLayout refreshLayout;
    private LoadService loadService;
    private TextView factory;
    private ImageView ivFactory;
    private RelativeLayout rlFactory;
    private RelativeLayout rlOperator;
    private ImageView ivOperator;
    private TextView tvOperator;
    private RelativeLayout rlSearch;

    /**
     * A null operatorList marks that the first record page has not yet been requested;
     * showOperatorList relies on this.
     */
    public static List<FactoryListModel.FactoryInfo> factoryList;
    public static List<RecipientModel.DataBean> operatorList;
    private PopupWindow popupWindow;
    private View pop;
    private ListView popFac;
    private OperationAdapter adapter;
    private ImageView add;
    /**
     * Set from the picked item's deptCode, and set to an empty string when the factory is cleared.
     */
    private String factoryId;
    private String operatorId;
    private OperationManagerPresenter p;
    /**
     * The page number sent with each record request; refresh, search, restart and filter changes
     * reset it to 1, and load-more raises it first, so two load-mores from a fresh list ask for
     * page 3.
     */
    private int page;
    /**
     * Read in showDefaultFactory, so it stays null until factories arrive; before then the factory
     * arrow always opens the list.
     */
    private String userDeptType;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, OperationManagerActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_operation_manager;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        ivAdd = findViewById(R.id.iv_add);
        lvManager = findViewById(R.id.lv_operation_manager);
        refreshLayout = findViewById(R.id.smart_refresh_latout);
        LinearLayout rlContain = findViewById(R.id.rl_contain);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(rlContain);
        // LoadSir wraps the refresh layout, so the loading, empty and error views replace its
        // content until showSuccess.
        loadService = LoadSir.getDefault().register(refreshLayout);
        initView();
        setPullRefresher();
    }

    private void setPullRefresher() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at page 1 with the current filters.
            page = 1;
            p.loadDefaultData(page, factoryId, operatorId);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Auto load-more is off, so this runs only on an explicit pull-up, and the page is
            // advanced before the request.
            page++;
            p.loadMoreData(page, factoryId, operatorId);
        });
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("运维管理");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initView() {
        factory = findViewById(R.id.tv_factory);
        ivFactory = findViewById(R.id.iv_select_factory);
        rlFactory = findViewById(R.id.rl_company);
        rlOperator = findViewById(R.id.rl_operator);
        ivOperator = findViewById(R.id.iv_select_operator);
        tvOperator = findViewById(R.id.tv_operation);
        rlSearch = findViewById(R.id.rl_search);
        add = findViewById(R.id.iv_add);

        add.setOnClickListener(this);
        rlFactory.setOnClickListener(this);
        ivFactory.setOnClickListener(this);
        rlOperator.setOnClickListener(this);
        ivOperator.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The arrow icons double as clear buttons, so the arrow and its row can lead to different
        // actions.
        switch (v.getId()) {
            case R.id.iv_add:
                Intent intent = new Intent(this, AddOperationActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_select_factory:
                // Only for dept type "3" does the factory arrow act as a clear button, matching
                // the clear icon that arrowChange sets for that type; other types reopen the list.
                if ("3".equals(userDeptType)) {
                    clearFactory();
                } else {
                    showFactoryList();
                }
                break;
            case R.id.iv_select_operator:
                clearOperator();
                break;
            case R.id.rl_company:
                showFactoryList();
                break;
            case R.id.rl_operator:
                showOperatorList();
                break;
            case R.id.rl_search:
                // Search starts again at page 1 with the current filters.
                page = 1;
                p.loadDefaultData(page, factoryId, operatorId);
                showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Compares the label with the placeholder text to decide whether an operator is selected;
     * clearing resets page, but records update only on the next search, refresh or restart.
     */
    private void clearOperator() {
        String operator = tvOperator.getText().toString().trim();
        if (!TextUtils.equals("未选中", operator)) {
            ivOperator.setImageResource(R.drawable.weight_arraw_down);
            tvOperator.setText("未选中");
            operatorId = "";
            page = 1;
        } else {
            showOperatorList();
        }
    }

    private void clearFactory() {
        String factoryName = factory.getText().toString().trim();
        if (!TextUtils.equals("未选中", factoryName)) {
            ivFactory.setImageResource(R.drawable.weight_arraw_down);
            factory.setText("未选中");
            factoryId = "";
            page = 1;
            // Requests operators with the now-empty factory id.
            p.loadOperator(factoryId);
        } else {
            showFactoryList();
        }
    }

    private void showOperatorList() {
        pop = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fac_popup, null, false);
        // A new focusable popup is built on every call, and its ListView is filled from the static
        // list at the moment it opens.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popFac = pop.findViewById(R.id.lv_pop_fac);
        // Dims the activity window while the popup is open; the listener set by dismiss() restores
        // it.
        addBackground();
        popupWindow.showAsDropDown(rlOperator, 0, 20);
        popFac = pop.findViewById(R.id.lv_pop_fac);
        RecipientAdapter adapter = new RecipientAdapter(this, operatorList);
        popFac.setAdapter(adapter);
        dismiss();
        // Reads operatorList when the item is tapped, the same list the adapter was built from, so
        // the position maps to the row shown.
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            operatorId = operatorList.get(position).id;
            tvOperator.setText(operatorList.get(position).name);
            arrowChange(ivOperator);
            popupWindow.dismiss();
        });
    }

    private void showFactoryList() {
        pop = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fac_popup, null, false);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popFac = pop.findViewById(R.id.lv_pop_fac);
        addBackground();
        popupWindow.showAsDropDown(rlFactory, 0, 20);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this, factoryList);
        popFac.setAdapter(adapter);
        // Picking a factory resets paging, clears the operator filter and reloads its operators.
        // Records reload only on
        // search, refresh or restart.
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            factory.setText(factoryList.get(position).deptName);
            factoryId = factoryList.get(position).deptCode;
            operatorId = "";
            tvOperator.setText("未选中");
            ivOperator.setImageResource(R.drawable.weight_arraw_down);
            page = 1;
            // After a pick, dept type "3" switches to the clear icon; other types keep the down
            // arrow, so their arrow keeps opening the list.
            if ("3".equals(userDeptType)) {
                arrowChange(ivFactory);
            } else {
                ivFactory.setImageResource(R.drawable.weight_arraw_down);
            }
            p.loadOperator(factoryId);
            popupWindow.dismiss();
        });
        dismiss();
    }

    /**
     * Lowers the whole window's alpha to 0.7 so the content behind the popup looks dimmed.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Puts the window alpha back to 1 once a popup closes.
     */
    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Listeners set up in initUI call p, so it must exist before any of them fires.
        p = new OperationManagerPresenter(this);
        // Starts the load chain, which continues in showDefaultFactory.
        p.loadFactoryData();
    }

    /**
     * Each show method swaps the LoadSir callback shown in place of the refresh layout.
     */
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * First callback after loadFactoryData. It selects the first factory, clears the operator
     * filter, then loads that factory's operators; page 1 of records follows them. A null or empty
     * list is ignored, because entry 0 is read.
     */
    public void showDefaultFactory(List<FactoryListModel.FactoryInfo> data) {
        if (data != null && !data.isEmpty()) {
            factoryList = data;
            // Clearing the list makes the next showOperatorList request page 1 of records for this
            // factory.
            operatorList = null;
            page = 1;
            operatorId = "";
            userDeptType = SPHelper.getInstance().getUserDeptType(this);
            factory.setText(data.get(0).deptName);
            factoryId = data.get(0).deptCode;
            // The same dept-type check as a manual pick decides whether the factory arrow shows
            // the clear icon.
            if ("3".equals(userDeptType)) {
                arrowChange(ivFactory);
            } else {
                ivFactory.setImageResource(R.drawable.weight_arraw_down);

            }
            p.loadOperator(factoryId);
        }
    }

    /**
     * Swaps in the clear icon, which marks the filter as clearable.
     */
    private void arrowChange(ImageView v) {
        v.setImageResource(R.drawable.clear_vehicle_code);
    }

    /**
     * Ends both refresh and load-more, whichever started the request.
     */
    public void showOperationList(List<OperationModel.DataBean.RowsBean> data) {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The adapter takes both lists along with the rows; if either list is empty, the previous
        // adapter stays in place.
        if (factoryList != null && operatorList != null && factoryList.size() > 0 && operatorList.size() > 0) {
            adapter = new OperationAdapter(this, data, factoryList, operatorList);
            lvManager.setAdapter(adapter);
        }
        // The listener is registered again on each call and captures this call's data list, so
        // each position maps to the rows just delivered.
        lvManager.setOnItemClickListener((parent, view, position, id) -> {
            String dmId = data.get(position).dmId;
            Intent intent = new Intent(this, OperationDetailActivity.class);
            intent.putExtra("dmId", dmId);
            startActivity(intent);
        });
    }

    public void showOperatorList(List<RecipientModel.DataBean> data) {
        // The first page of records needs the operators' names, so it is loaded once the first
        // operators (showDefaultFactory cleared the list) are here; a factory pick loads no records.
        if (operatorList == null) p.loadDefaultData(page, factoryId, operatorId);
        // Assigned after the null check so that the check still sees the previous value.
        operatorList = data;
    }

    private void dismiss() {
        // Called after each popup is built, so every popup restores the window alpha when it
        // closes.
        popupWindow.setOnDismissListener(this::addBackground2);
    }

    /**
     * Refreshes the current adapter if one exists and ends only the load-more state.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Closes both refresh states and shows a toast saying that all data has been loaded.
     */
    public void showNoMoreData() {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showToast(this, "已加载所有数据");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another activity, such as the add or detail screen, reloads page 1 with
        // the same filters.
        page = 1;
        p.loadDefaultData(page, factoryId, operatorId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // p is null if initData never ran.
        if (p != null) {
            p.onDestroy();
        }
    }
}
