/*
 * Drives the monitoring screen. loadPlanTabList fetches the tab list, shows it and at once loads
 * the configuration for the first tab. loadMonitorConfig first stops requests still pending under
 * this presenter, then, by the configuration's gyVersion, tells the activity which monitor view to
 * show. Tab-list failures call showError after showLoading, and configuration failures call
 * showError2 after showLoading2.
 */
package com.brinotia.v30.models.monitor.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.monitor.m.MonitorPlantTabsModel;
import com.brinotia.v30.models.monitor.v.MonitorBindingActivity;

import java.util.List;

public class MonitorPresenter implements IPresenter {

    private MonitorBindingActivity v;

    public MonitorPresenter(MonitorBindingActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取标题栏的数据,成功后加载第一个工艺段的配置信息
     *
     * @param factoryId 是工厂列表中的id
     */
    public void loadPlanTabList(final String factoryId) {
        v.showLoading();
        HttpHelper.getInstance().getPlantTabList(factoryId, this, new HttpCallback<MonitorPlantTabsModel>() {
            @Override
            public void onSucess(MonitorPlantTabsModel plantTabsModel) {
                if (plantTabsModel == null) {
                    onError();
                    return;
                }
                List<MonitorPlantTabsModel.List> plantTabs = plantTabsModel.list;
                // A null list and an empty list both count as failures, so get(0) below is only
                // reached when at least one tab exists.
                if (plantTabs == null || plantTabs.isEmpty()) {
                    onError();
                    return;
                }
                L.e("获取工艺监控工艺段列表成功,开始加载第一个工艺段的配置信息");
                // 成功之后的逻辑
                v.showPlantTab(plantTabs);
                // Only the first tab's configuration is loaded here; the other tabs load through
                // later loadMonitorConfig calls.
                loadMonitorConfig(factoryId, plantTabs.get(0).monitorManageId);
            }

            @Override
            public void onError() {
                L.e("工艺监控列表请求失败");
                v.showError();
            }
        });
    }

    /**
     * 获取monitor监控布局信息
     *
     * @param factoryId       工厂Id
     * @param monitorManageId 工艺监控标题栏Id
     */
    public void loadMonitorConfig(final String factoryId, final int monitorManageId) {
        // Stopping this presenter's requests first cancels an earlier tab's configuration load
        // still in flight before the new one starts.
        onDestroy();
        v.showLoading2();
        HttpHelper.getInstance().getMonitorConfig(factoryId, monitorManageId, this, new HttpCallback<ConfigBean>() {
            @Override
            public void onSucess(final ConfigBean t) {
                if (t == null) {
                    onError();
                    return;
                }
                int gyVersion = t.gyVersion;// 工艺版本//0,1,2,3
                L.e("工艺监控版本为：" + gyVersion);
                // gyVersion 1, 2 or 3 picks the matching monitor view, and 0 is reported through
                // onError. Any other value matches no case, so nothing is called.
                switch (gyVersion) {
                    case 0:
                        onError();
                        break;
                    case 1:
                        v.showMonitor1(t, factoryId, monitorManageId);
                        break;
                    case 2:
                        v.showMonitor2(t, factoryId, monitorManageId);
                        break;
                    case 3:
                        v.showMonitor3(t, factoryId, monitorManageId);
                        break;
                }
            }

            @Override
            public void onError() {
                v.showError2();
            }

        });
    }
}
