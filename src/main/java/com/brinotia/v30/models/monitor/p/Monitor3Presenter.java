/*
 * Presenter for the third-version monitor fragment, with the same two-step flow as the other
 * versions: coordinate data from getMonitorData3 is shown first, then live values are fetched for
 * the same factory and tab ids. Null bodies are handled as errors, and any failure calls the
 * fragment's showError. onDestroy passes this presenter to HttpHelper.stop, the same object each
 * request was started with.
 */
package com.brinotia.v30.models.monitor.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.MonitorBean3;
import com.garrilor.lib_monitor.models.NotifyData;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.monitor.v.Monitor3BindingFragment;

public class Monitor3Presenter implements IPresenter {

    private Monitor3BindingFragment v;

    public Monitor3Presenter(Monitor3BindingFragment v) {
        this.v = v;
    }

    /**
     * 获取版本三坐标数据
     *
     * @param factoryId
     * @param manageId
     */
    public void loadMonitorData(final String factoryId, final int manageId) {
        HttpHelper.getInstance().getMonitorData3(factoryId, manageId, this, new HttpCallback<MonitorBean3>() {
            @Override
            public void onSucess(MonitorBean3 monitorBean3) {
                if (monitorBean3 == null) {
                    onError();
                    return;
                }
                // The coordinates go to the view before the live-data request is issued; this
                // success path writes no log line.
                v.showMonitorData(monitorBean3);
                loadNotifyData(factoryId, manageId);
            }

            @Override
            public void onError() {
                L.e("工艺监控第三版,坐标点数据获取失败");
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
        // Uses the same getNotifyData endpoint as the first and second versions; only the target
        // fragment and the log text differ.
        HttpHelper.getInstance().getNotifyData(factoryId, manageId, this, new HttpCallback<NotifyData>() {
            @Override
            public void onSucess(NotifyData notifyData) {
                // A null body is treated as a failed request.
                if (notifyData == null) {
                    onError();
                    return;
                }
                L.e("工艺监控实时刷新数据获取成功,manageId=" + manageId);
                v.showNotifyData(notifyData);
            }

            @Override
            public void onError() {
                L.e("工艺监控实时刷新数据获取失败");
                v.showError();
            }
        });
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

}
