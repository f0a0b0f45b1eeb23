/*
 * Presenter for the second-version monitor fragment: it loads coordinate data through
 * getMonitorData2, hands it to the fragment, then loads live values for the same factory and tab
 * id. Both null responses and failed requests end in the fragment's showError. onDestroy passes
 * this presenter to HttpHelper.stop, the same object each request was started with.
 */
package com.brinotia.v30.models.monitor.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.MonitorBean2;
import com.garrilor.lib_monitor.models.NotifyData;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.monitor.v.Monitor2BindingFragment;

public class Monitor2Presenter implements IPresenter {

    private Monitor2BindingFragment v;

    public Monitor2Presenter(Monitor2BindingFragment v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取版本2坐标数据
     *
     * @param factoryId
     * @param manageId
     */
    public void loaMonitorData(final String factoryId, final int manageId) {
        // factoryId and manageId are final so the anonymous callback can log manageId and pass
        // both ids on to the live-data request.
        HttpHelper.getInstance().getMonitorData2(factoryId, manageId, this, new HttpCallback<MonitorBean2>() {

            @Override
            public void onSucess(MonitorBean2 t) {
                // A null model is routed to onError, so the view is never given null.
                if (t == null) {
                    onError();
                    return;
                }
                L.e("工艺监控第二版坐标点数据获取成功，manageId=" + manageId);
                v.showMonitorData(t);
                // Chained after showMonitorData, so the coordinates are already displayed when the
                // live-value request starts.
                loadNotifyData(factoryId, manageId);
            }

            @Override
            public void onError() {
                L.e("工艺监控第二版,坐标点数据获取失败");
                v.showError();
            }
        });
    }

    /**
     * 获取实时刷新数据
     *
     * @param factoryId 工厂列表中的id
     * @param manageId  工艺监控标题栏中的id
     */
    public void loadNotifyData(final String factoryId, final int manageId) {
        HttpHelper.getInstance().getNotifyData(factoryId, manageId, this, new HttpCallback<NotifyData>() {

            @Override
            public void onSucess(NotifyData t) {
                // A null live-data body counts as a failed request.
                if (t == null) {
                    onError();
                    return;
                }
                L.e("工艺监控实时刷新数据获取成功，manageId=" + manageId);
                v.showNotifyData(t);
            }

            @Override
            public void onError() {
                L.e("工艺监控实时刷新数据获取失败");
                v.showError();
            }
        });
    }
}
