/*
 * Lists SMS alarm configurations, filtered by factory and by status, with paged pull-to-refresh
 * and load-more. The filter state userFacId, statusCode and page is shared by the refresh
 * listeners, both filter pop-ups, initParams and onResume, and each of them reloads through
 * MessageConfigPresenter with the current values. Each reload except load-more resets page to 1.
 * initParams takes a factory list, selects its first entry, and unlocks the factory pop-up. The
 * public show methods switch the LoadSir states and end the refresh animations, and showNoData
 * also steps page back after an empty load-more.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.warning.adapter.MessageConfigAdapter;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MessageConfigModel;
import com.brinotia.v30.models.warning.p.MessageConfigPresenter;
import com.brinotia.v30.ui.factorylist.FactoryListPop;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageAlarmRecordActivity extends MyBaseActivity implements View.OnClickListener {
    private TextView toolbarTitle;
    private LinearLayout llFacName;
    private LinearLayout llStatus;
    private ListView lvMessage;
    /**
     * Stays null until initParams runs, and showFactoryList does nothing while it is null.
     */
    private List<FactoryListModel.FactoryInfo> fatoryList;
     private PopupWindow popupWindow;
    private ListView popFac;
    /**
     * Index into fatoryList of the chosen factory. It starts at 0, matching the first entry that
     * initParams selects, and is handed to FactoryListPop.
     */
    private int selected;
    private TextView tvFacName;
    private TextView tvStatus;
    /**
     * Null until a status is picked, and sent unchanged with every list request.
     */
    private String statusCode;
    /**
     * Status options reuse FactoryInfo, with deptCode holding the status code and deptName the
     * label shown.
     */
    private List<FactoryListModel.FactoryInfo> status = new ArrayList<>();
    private MessageConfigPresenter messageConfigPresenter;
    /**
     * deptCode of the chosen factory. It is null until initParams or a factory pick sets it.
     */
    private String userFacId;
    private LoadService loadService;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page of the list. A fresh load sets it to 1, load-more increments it before the
     * request, and showNoData steps it back after an empty result.
     */
    private int page;
    private MessageConfigAdapter adapter;
    private FrameLayout ivButton;

    /**
     * Convenience launcher that needs no extras, since every filter starts from defaults.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MessageAlarmRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_message_config;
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
        refreshLayout = findViewById(R.id.smart_refresh_latout);
        // The loading, empty, error and success states below replace the refresh layout's content
        // through this service.
        loadService = LoadSir.getDefault().register(refreshLayout);
        llFacName = findViewById(R.id.ll_factory_name);
        llStatus = findViewById(R.id.ll_status);
        llFacName.setOnClickListener(this);
        llStatus.setOnClickListener(this);
        tvFacName = findViewById(R.id.tv_factory_name);
        tvStatus = findViewById(R.id.tv_status);
        setPullRefresher();
        lvMessage = findViewById(R.id.lv_message_config);
        ivButton = findViewById(R.id.fl_button);
        ivButton.setOnClickListener(this);
        AutoUtils.auto(ivButton);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        messageConfigPresenter = new MessageConfigPresenter(this);
        messageConfigPresenter.loadFactoryList();
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("");
        dataBean.setDeptName("不限");
        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptCode("0");
        dataBean1.setDeptName("停用");
        FactoryListModel.FactoryInfo dataBean2 = new FactoryListModel.FactoryInfo();
        dataBean2.setDeptName("启用");
        dataBean2.setDeptCode("1");
        // Insertion order fixes the positions used in showStatusList: 0, 1 and 2 map to codes "",
        // "0" and "1".
        status.add(dataBean);
        status.add(dataBean1);
        status.add(dataBean2);

    }

    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1 with the current factory and status
                // filters.
                page = 1;
                messageConfigPresenter.loadMessageListData(userFacId, statusCode, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request. If nothing comes back, showNoData lowers it
                // again so the same page is asked for next time.
                page++;
                messageConfigPresenter.loadMoreMessageData(userFacId, statusCode, page);
            }
        });
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("短信报警配置");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_factory_name:
                showPopupWindowOfFac();
                break;
            case R.id.ll_status:
                showStatusPop();
                break;
            case R.id.fl_button:
                // After this screen closes, onResume reloads the list, so new entries show up
                // without extra code.
                Intent intent = new Intent(this, NewMessageConfigActivity.class);
                startActivity(intent);

                break;
        }
    }

    private void showStatusPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View pop = inflater.inflate(R.layout.fac_popup, null, false);
        // The last argument makes the pop-up focusable.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the whole window to half opacity while the pop-up is open, and the dismiss listener
        // restores full opacity.
        addBackground(0.5f);
        popupWindow.showAsDropDown(llFacName, 0, 20);
        popFac = pop.findViewById(R.id.lv_pop_fac);
        showStatusList();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground(1);
            }
        });

    }

    private void showStatusList() {
        WarningFactoryListAdapter factoryListAdapter = new WarningFactoryListAdapter(this, status);
        popFac.setAdapter(factoryListAdapter);
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the status list directly. For example, position 2
                // sets statusCode to "1" and reloads page 1 with the current factory.
                tvStatus.setText(status.get(position).deptName);
                statusCode = status.get(position).deptCode;
                popupWindow.dismiss();
                page = 1;
                messageConfigPresenter.loadMessageListData(userFacId, statusCode, page);
                addBackground(1);
            }
        });
    }

    private void showPopupWindowOfFac() {
        showFactoryList();
    }

    private void showFactoryList() {
        if (fatoryList == null) {
            return;
        }
        final FactoryListPop factoryListPop = new FactoryListPop(this, fatoryList, selected);
        factoryListPop.showAsDropDown(llFacName, 0, 20);
        // Runs on any dismissal, even without a new choice, so it always applies the pop-up's
        // position and reloads page 1.
        factoryListPop.setOnDismissListener(() -> {
            int position = factoryListPop.getPosition();
            selected = position;
            tvFacName.setText(fatoryList.get(position).deptName);
            userFacId = fatoryList.get(position).deptCode;
            page = 1;
            messageConfigPresenter.loadMessageListData(userFacId, statusCode, page);
        });
    }

    /**
     * Sets the alpha of the whole activity window, where 1 means fully opaque.
     */
    private void addBackground(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Expects data.data to be non-empty, because its first entry becomes the default factory.
     * statusCode keeps whatever value it already had.
     */
    public void initParams(FactoryListModel data) {
        page = 1;
        fatoryList = data.data;
        tvFacName.setText(data.data.get(0).deptName);
        userFacId = data.data.get(0).deptCode;
        messageConfigPresenter.loadMessageListData(userFacId, statusCode, page);

    }

    /**
     * Builds a new adapter each time, which replaces the list shown. It ends both the refresh and
     * the load-more animations because either can lead here.
     */
    public void showMessageConfigList(List<MessageConfigModel.DataBean> dataBeans) {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new MessageConfigAdapter(this, dataBeans);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageAlarmRecordActivity.this, MessageConfigDetailActivity.class);
                // Uses the list captured for this adapter, so the position must index dataBeans.
                intent.putExtra("id", dataBeans.get(position).standard_params_id);
                startActivity(intent);
            }
        });

    }

    public void showSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showLoadError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Example: a load-more for page 3 that comes back empty sets page to 2, so the next load-more
     * asks for 3 again. At page 1 it stays 1.
     */
    public void showNoData() {
        loadService.showSuccess();
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Only redraws the current adapter, so new rows appear only if they were added to the list
     * given to showMessageConfigList.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("重新请求数据");
        // onResume runs on each return to this screen, so the list always restarts at page 1 with
        // the current filters, which may still be null.
        showLoading();
        page = 1;
        messageConfigPresenter.loadMessageListData(userFacId, statusCode, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because messageConfigPresenter is assigned only in initData.
        if (messageConfigPresenter != null) {
            messageConfigPresenter.onDestroy();
        }
    }
}
