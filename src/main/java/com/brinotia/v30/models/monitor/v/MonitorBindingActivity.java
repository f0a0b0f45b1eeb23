/*
 * Hosts the monitor screen for one factory: a tab per managed plant line above a container showing
 * that tab's monitor fragment. initData asks a MonitorPresenter for the tab list; showPlantTab
 * builds the tabs, and selecting one requests its monitor config. showMonitor1, showMonitor2 and
 * showMonitor3 place the matching fragment into fl_container. Two LoadSir services cover the whole
 * page and the container separately, each with its own loading, error and success states and its
 * own reload request.
 */
package com.brinotia.v30.models.monitor.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorActivityRootBinding;
import com.brinotia.v30.models.monitor.m.MonitorPlantTabsModel;
import com.brinotia.v30.models.monitor.p.MonitorPresenter;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.pelviza.baselibrary.base.BaseBindingActivity;

import java.util.List;

/**
 * 工艺监控页面
 */

public class MonitorBindingActivity extends BaseBindingActivity<MonitorActivityRootBinding> {


    private MonitorPresenter p;
    private String factoryId;
    /**
     * Covers the whole activity; its reload requests the tab list again.
     */
    private LoadService loadService;
    /**
     * Covers only flContainer; its reload requests the config for monitorManageId.
     */
    private LoadService loadService2;

    /**
     * Id of the tab shown in the container; stays 0 until showPlantTab or a tab event sets it.
     */
    private int monitorManageId = 0;

    /**
     * The factoryId extra is read back in initData.
     */
    public static void actionStart(Context ctx, String factoryId) {
        Intent intent = new Intent(ctx, MonitorBindingActivity.class);
        intent.putExtra("factoryId", factoryId);
        ctx.startActivity(intent);
    }

    public void onClick(View v) {
        L.e("返回被点击");
        finish();
    }


    @Override
    protected int getRootID() {
        return R.layout.monitor_activity_root;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MonitorActivityRootBinding binding) {
        // 1280*720
        AutoUtils.setSize(this, true, 1280, 720);
        AutoUtils.auto(this);

        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                L.e("点击重新加载");
                p.loadPlanTabList(factoryId);
            }
        });

        loadService2 = LoadSir.getDefault().register(binding.flContainer, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                L.e("点击重新加载");
                p.loadMonitorConfig(factoryId, monitorManageId);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState, MonitorActivityRootBinding binding) {
        factoryId = getIntent().getStringExtra("factoryId");

        // 请求网络数据
        p = new MonitorPresenter(this);
        p.loadPlanTabList(factoryId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.onDestroy();
        }
    }


    public void showPlantTab(List<MonitorPlantTabsModel.List> plantTabs) {
        showSuccess();

        // Tabs are added in list order, so tab position i maps to plantTabs index i, which the
        // listener relies on.
        for (int i = 0; i < plantTabs.size(); i++) {
            getBinding().tabLayout.addTab(
                    getBinding().tabLayout.
                            newTab().
                            setText(plantTabs.get(i).monitorManageName));
        }

        // 设置tab监听
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                L.e("tab选中" + position);
                monitorManageId = plantTabs.get(position).monitorManageId;
                p.loadMonitorConfig(factoryId, monitorManageId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                L.e("tab取消选中" + position);
            }

            // Reselecting a tab loads its config again, refreshing the container.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                L.e("tab重新选中" + position);
                monitorManageId = plantTabs.get(position).monitorManageId;
                p.loadMonitorConfig(factoryId, monitorManageId);
            }
        });

        // The automatically selected tab is not reported to the listener; the presenter loads its
        // config, and its id is kept here so the container's reload asks for that tab.
        int selected = getBinding().tabLayout.getSelectedTabPosition();
        if (selected >= 0) {
            monitorManageId = plantTabs.get(selected).monitorManageId;
        }
    }

    public void showMonitor1(ConfigBean configBean, String factoryId, int monitorManageId) {
        showSuccess2();
        // When any of the three monitor fragments is present, the new one replaces it; otherwise
        // it becomes the root fragment of fl_container.
        if (checkIsFirstLoadFragment()) {
            loadRootFragment(R.id.fl_container, Monitor1BindingFragment.newInstance(configBean, factoryId, monitorManageId));
        } else {
            replaceFragment(Monitor1BindingFragment.newInstance(configBean, factoryId, monitorManageId), false);
        }

    }

    public void showMonitor2(ConfigBean configBean, String factoryId, int monitorManageId) {
        showSuccess2();
        if (checkIsFirstLoadFragment()) {
            loadRootFragment(R.id.fl_container, Monitor2BindingFragment.newInstance(configBean, factoryId, monitorManageId));
        } else {
            replaceFragment(Monitor2BindingFragment.newInstance(configBean, factoryId, monitorManageId), false);
        }

    }

    public void showMonitor3(ConfigBean configBean, String factoryId, int monitorManageId) {
        showSuccess2();
        if (checkIsFirstLoadFragment()) {
            loadRootFragment(R.id.fl_container, Monitor3BindingFragment.newInstance(configBean, factoryId, monitorManageId));
        } else {
            replaceFragment(Monitor3BindingFragment.newInstance(configBean, factoryId, monitorManageId), false);
        }

    }


    /**
     * True only when none of the three monitor fragment classes is found, so switching between
     * versions still goes through replaceFragment.
     */
    private boolean checkIsFirstLoadFragment() {
        return
                findFragment(Monitor2BindingFragment.class) == null &&
                        findFragment(Monitor3BindingFragment.class) == null &&
                        findFragment(Monitor1BindingFragment.class) == null;
    }


    /**
     * The show methods without a suffix act on the whole page, those ending in 2 on the container
     * only.
     */
    public void showSuccess() {
        loadService.showSuccess();
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }


    public void showSuccess2() {
        loadService2.showSuccess();
    }

    public void showLoading2() {
        loadService2.showCallback(LoadingCallback.class);
    }

    public void showError2() {
        loadService2.showCallback(ErrorCallback.class);
    }

}
