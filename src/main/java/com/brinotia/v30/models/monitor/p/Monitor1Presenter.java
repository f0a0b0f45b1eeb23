/*
 * Presenter for the first-version monitor fragment, with a two-step load: coordinate data from
 * getMonitorData1 is shown first, and only then are the live values fetched for the same factory
 * and tab ids. remoteControl sends a switch command and, on success, fetches the live values again
 * so the view can show the new state. Each request passes this presenter to HttpHelper, and
 * onDestroy calls stop(this) with the same presenter. A null or empty response goes down the same
 * onError path as a failed request.
 */
package com.brinotia.v30.models.monitor.p;

import android.text.TextUtils;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.MonitorBean1;
import com.garrilor.lib_monitor.models.NotifyData;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.monitor.v.Monitor1BindingFragment;

public class Monitor1Presenter implements IPresenter {

    private Monitor1BindingFragment v;

    public Monitor1Presenter(Monitor1BindingFragment v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取版本1坐标数据
     *
     * @param factoryId
     * @param manageId
     */
    public void loadMonitorData(final String factoryId, final int manageId) {
        // The live-data request starts only from this success callback, so a failed coordinate
        // load never triggers it.
        HttpHelper.getInstance().getMonitorData1(factoryId, manageId, this, new HttpCallback<MonitorBean1>() {
            @Override
            public void onSucess(MonitorBean1 monitorBean1) {
                // A null body is treated as a failure, so the fragment gets showError instead of a
                // null model.
                if (monitorBean1 == null) {
                    onError();
                    return;
                }
                L.e("工艺监控第一版，坐标点数据获取成功");
                v.showMonitorData(monitorBean1);
                loadNotifyData(factoryId, manageId);
            }

            @Override
            public void onError() {
                L.e("工艺监控第一版,坐标点数据获取失败");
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
            public void onSucess(NotifyData notifyData) {
                if (notifyData == null) {
                    onError();
                    return;
                }
                L.e("工艺监控实时刷新数据获取成功");
                v.showNotifyData(notifyData);
            }

            @Override
            public void onError() {
                L.e("工艺监控实时刷新数据获取失败");
                v.showError();
            }
        });
    }

    /**
     * 工艺监控远程控制
     *
     * @param list
     * @param factoryId 工厂列表中的id
     * @param monitorId 标题栏的monitorManageId
     */
    public void remoteControl(NotifyData.List list, final String factoryId, final int monitorId) {

        String itemId = null;
        String itemvalue = null;
        //结果值为0 发送on  结果值为1发送off
        switch (list.value) {
            case "0":
                itemId = list.on;
                itemvalue = "1";
                L.e("远程控制0:off:" + list.off);
                L.e("远程控制0:on:" + list.on);
                break;
            case "1":
                itemId = list.off;
                itemvalue = "0";
                L.e("远程控制1:off:" + list.off);
                L.e("远程控制1:on:" + list.on);
                break;
        }
        // The user id read through SPHelper is parsed with Integer.parseInt, so a non-numeric
        // stored value throws NumberFormatException before any request is made.
        HttpHelper.getInstance().setRemoteControl(factoryId, Integer.parseInt(SPHelper.getInstance().getUserId(App.getContext())), itemId, itemvalue, this, new HttpCallback<String>() {
            @Override
            public void onSucess(String data) {
                // An empty response string counts as a failed command, so no refresh follows.
                if (TextUtils.isEmpty(data)) {
                    onError();
                    return;
                }
                L.e("远程控制，指令下发成功");
                // Reloads the live values with monitorId so the displayed state follows the
                // command just sent.
                loadNotifyData(factoryId, monitorId);
            }

            @Override
            public void onError() {
                // Failure here is only logged; unlike the load calls, the fragment is not told.
                L.e("远程控制，指令下发失败");
            }
        });
    }
}
