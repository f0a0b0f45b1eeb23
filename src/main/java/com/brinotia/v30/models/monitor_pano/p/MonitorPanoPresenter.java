/*
 * Requests workshop lists and live workshop data through the shared HttpHelper and hands each
 * result or failure back to the panorama activity. Every request passes this presenter as its tag,
 * which lets onDestroy end all of them with one call to stop. The callbacks only log and forward.
 * The activity decides what to show and whether to schedule another refresh.
 */
package com.brinotia.v30.models.monitor_pano.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.monitor_pano.m.MonitorPanoModel;
import com.brinotia.v30.models.monitor_pano.m.WorkShopModel;
import com.brinotia.v30.models.monitor_pano.v.MonitorPanoBindingActivity;

public class MonitorPanoPresenter implements IPresenter {

    private MonitorPanoBindingActivity activity;

    @Override
    public void onDestroy() {
        // Ends the requests registered under this presenter as tag; the activity calls this from
        // its own onDestroy.
        HttpHelper.getInstance().stop(this);

    }

    public MonitorPanoPresenter(MonitorPanoBindingActivity activity) {
        this.activity = activity;
    }

    public void loadPhotoData(String manageId, String factoryId) {
        HttpHelper.getInstance().getPhotoData(manageId, factoryId, this, new HttpCallback<MonitorPanoModel>() {
            @Override
            public void onSucess(MonitorPanoModel data) {
                L.e("全景图实时数据加载成功");
                // The whole response is serialised with Gson only for this log line.
                L.e("实时数据："+new Gson().toJson(data));
                activity.showPanoData(data);
            }

            @Override
            public void onError() {
                L.e("全景图实时数据加载失败");
                activity.showError();

            }
        });
    }

    public void loadWorkShopList(String factoryId) {
        HttpHelper.getInstance().getWorkShopList(factoryId, this, new HttpCallback<WorkShopModel>() {
            @Override
            public void onSucess(WorkShopModel data) {
                L.e("区间列表加载成功");
                activity.showWorkShopList(data);
            }

            @Override
            public void onError() {
                L.e("区间列表加载失败");
                activity.showError();

            }
        });
    }
}
