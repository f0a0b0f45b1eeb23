/*
 * Shows a paged list of fault declarations that FaultDeclarePresenter loads for the stored user id
 * and an optional factory code. Each full reload resets page to 1 and calls loadFaultList. It is
 * started by the first load, pull-to-refresh, the reload view, a factory pick or clear, and
 * onRestart. Load-more raises page and calls loadMoreFaultData. The presenter answers through the
 * public show methods: showFaultList replaces the adapter, showMoreData only notifies it, and the
 * no-more and error paths step page back. Every listener reads the shared page, deptId and userId,
 * so each request carries the current filter.
 */
package com.brinotia.v30.models.gzsb.v;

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

import com.kingja.loadsir.callback.Callback;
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
import com.brinotia.v30.models.gzsb.adpter.FaultDeclareAdapter;
import com.brinotia.v30.models.gzsb.m.FaultDeclareModel;
import com.brinotia.v30.models.gzsb.p.FaultDeclarePresenter;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.List;

/**
 * 故障申报列表. Pages of the current user's declarations, optionally filtered by a factory picked
 * from a popup. The add icon opens AddDeclareActivity and a tapped row opens DeclareDetailActivity.
 */
public class FaultDeclareActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private LoadService loadService;
    private ListView lvDeclare;
    private TextView tvFactory;
    private ImageView ivFactory;
    private RelativeLayout rlFactory;
    /**
     * Replaced by each showSelectFactoryPop call; only the latest popup is kept.
     */
    private PopupWindow popupWindow;
    /**
     * Null until the first showFaultList; showMoreData checks for that.
     */
    private FaultDeclareAdapter adapter;
    private FaultDeclarePresenter presenter;
    /**
     * 1-based page. Refresh and every filter change reset it to 1; load-more increments it first.
     */
    private int page;
    /**
     * Empty means no factory filter.
     */
    private String deptId = "";
    /**
     * Read once in initData and sent with every list request.
     */
    private String userId;

    /**
     * No extras are passed, so the screen always opens with deptId empty, which means no factory
     * filter.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, FaultDeclareActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_fault_declare;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        LinearLayout llContain = findViewById(R.id.ll_contain);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);

        tvFactory = findViewById(R.id.tv_factory);
        ivFactory = findViewById(R.id.iv_select_factory);
        rlFactory = findViewById(R.id.rl_company);
        lvDeclare = findViewById(R.id.lv_fault_declare);
        refreshLayout = findViewById(R.id.smart_refresh_latout);
        // Only the list area is swapped for the loading, empty and error views; the filter bar
        // stays. A tap on the empty or error view reloads page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page = 1;
                presenter.loadFaultList(page, deptId, userId);
            }
        });
        setPullRefresher();

        rlFactory.setOnClickListener(this);
        ivFactory.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("故障申报");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setPullRefresher() {
        // Load-more starts only when the user drags the footer, not when the end of the list
        // scrolls into view.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh does not show the loading view; the header stays open until showFaultList,
        // showEmpty or showError finishes it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadFaultList(page, deptId, userId);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request so the presenter gets the next page number;
            // showNoMoreData and showLoadMoreError take it back. Example: with page 1 shown, a
            // pull asks for page 2; if that page is empty, page returns to 1 and the next pull
            // asks for 2 again.
            page++;
            presenter.loadMoreFaultData(page, deptId, userId);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // userId must be set before the first load, since every request passes it.
        userId = SPHelper.getInstance().getUserId(this);
        presenter = new FaultDeclarePresenter(this);
        page = 1;
        // The loading view is shown for this first load only; later reloads keep the current list
        // on screen until the result arrives.
        loadService.showCallback(LoadingCallback.class);
        presenter.loadFaultList(page, deptId, userId);
    }

    @Override
    public void onClick(View v) {
        // rl_company always opens the picker, while iv_select_factory depends on the current
        // filter (see clearFactory).
        switch (v.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(this, AddDeclareActivity.class));
                break;
            case R.id.rl_company:
                presenter.loadFactoryList();
                break;
            case R.id.iv_select_factory:
                clearFactory();
                break;
            default:
                break;
        }
    }

    /**
     * The arrow clears a chosen factory and reloads; with none chosen ("未选中") it opens the
     * picker instead.
     */
    private void clearFactory() {
        // The shown text holds the filter state: any text other than 未选中 means a factory is
        // chosen, and trim ignores surrounding spaces.
        if (!TextUtils.equals("未选中", tvFactory.getText().toString().trim())) {
            // The down arrow marks that the next tap on the arrow opens the picker again.
            ivFactory.setImageResource(R.drawable.weight_arraw_down);
            tvFactory.setText("未选中");
            deptId = "";
            page = 1;
            presenter.loadFaultList(page, deptId, userId);
        } else {
            presenter.loadFactoryList();
        }
    }

    /**
     * Called with the loaded factory list; picking one filters the list by it from page 1.
     */
    public void showSelectFactoryPop(List<FactoryListModel.FactoryInfo> data) {
        // A new view and popup are built on each call; with a null root, the layout's own root
        // layout parameters are not applied.
        View pop = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fac_popup, null, false);
        // Passing focusable true makes the popup take key events, so Back closes it and the
        // dismiss listener runs.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        popFac.setAdapter(new WarningFactoryListAdapter(this, data));
        // Dims the activity window to 0.7 while the popup is open. The dismiss listener sets it
        // back to 1, so any path that closes the popup undoes the dimming.
        addBackground(0.7f);
        popupWindow.setOnDismissListener(() -> addBackground(1f));
        popupWindow.showAsDropDown(rlFactory, 0, 20);
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            // deptName is only displayed; deptCode is the value sent as the filter. Example:
            // picking row 2 shows data[2].deptName and sets deptId to data[2].deptCode.
            tvFactory.setText(data.get(position).deptName);
            deptId = data.get(position).deptCode;
            // The clear icon shows that the arrow now clears the filter.
            ivFactory.setImageResource(R.drawable.clear_vehicle_code);
            page = 1;
            presenter.loadFaultList(page, deptId, userId);
            popupWindow.dismiss();
        });
    }

    /**
     * Changes the alpha of the activity's own window, not of the popup, which has a separate
     * window.
     */
    private void addBackground(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The adapter keeps rows, the presenter's list, so load-more pages appended to it show on the
     * next notify. Row clicks read that same list.
     */
    public void showFaultList(List<FaultDeclareModel.DataBean.RowsBean> rows) {
        // Switching to the success view also covers the case where the empty or error view was
        // showing.
        loadService.showCallback(SuccessCallback.class);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A new adapter on every full load sets the list back to its top.
        adapter = new FaultDeclareAdapter(this, rows);
        lvDeclare.setAdapter(adapter);
        // The listener captures this call's rows, so the next showFaultList replaces the adapter
        // and the listener together.
        lvDeclare.setOnItemClickListener((parent, view, position, id) ->
                DeclareDetailActivity.actionStart(this, rows.get(position).id));
    }

    /**
     * Used after the presenter has appended a page to the list that the adapter holds; if no list
     * has been shown yet, there is nothing to refresh.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    public void showNoMoreData() {
        // The empty page was not added, so the next load-more asks for it again.
        page--;
        refreshLayout.finishLoadMore();
        T.showToast(this, "已加载所有数据");
    }

    public void showLoadMoreError() {
        // Undoes the increment from the load-more listener, so a retry requests the same page.
        page--;
        refreshLayout.finishLoadMore();
        T.showToast(this, "加载更多失败");
    }

    /**
     * Finishing both the header and the footer covers whichever gesture started the load.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadService.showCallback(EmptyCallback.class);
    }

    public void showError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Coming back from the add or detail screen reloads page 1, so new, handled and deleted
     * declarations show.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        // deptId is kept, so the reload stays on the chosen factory.
        presenter.loadFaultList(page, deptId, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initData, hence the null check.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
