/*
 * Fetches a vehicle's latest position by its number and feeds it to TrackActivity. loadLocation is
 * the first, visible load: it shows the loading layout, then either the location or the error
 * layout. loadNotifyTrack is the quiet polling variant. Both of its branches end by queueing the
 * next poll in the activity, so polling goes on after failures. onDestroy passes itself, the same
 * key given to every getLocation call, to HttpHelper.stop.
 */
package com.brinotia.v30.models.vehicle.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.vehicle.model.LocationBean;
import com.brinotia.v30.models.vehicle.v.TrackActivity;

/**
 * @ ClassName: LocationPresenter
 */
public class LocationPresenter implements IPresenter
{
    private TrackActivity view;


    public LocationPresenter(TrackActivity view)
    {
        this.view = view;
    }

    @Override
    public void onDestroy()
    {
        HttpHelper.getInstance().stop(this);
    }

    // 根据车辆编号查找位置信息
    public void loadLocation(String vehicleNum) {
        view.showLoading();
        HttpHelper.getInstance().getLocation(this,vehicleNum, new HttpCallback<LocationBean>() {
            @Override
            public void onSucess(LocationBean data) {
                L.e("data=="+new Gson().toJson(data));
                // A null body is handled as a network failure, so the view leaves the loading
                // layout for the error layout.
                if (data == null) {
                    onError();
                    return;
                }
                view.showLocation(data);
            }

            @Override
            public void onError() {
                L.e("网络错误");
                view.showError();
            }
        });
    }

    /**
     * Polling refresh with no loading layout. A successful reply calls showNotifyTrack, which
     * queues the next poll; a failed one queues it through startRealTimeLoc.
     */
    public void loadNotifyTrack(String entityName) {
        HttpHelper.getInstance().getLocation(this,entityName, new HttpCallback<LocationBean>() {
            @Override
            public void onSucess(LocationBean data) {
                // Null takes the failure branch, which requeues the poll instead of redrawing the
                // map.
                if (data == null) {
                    onError();
                    return;
                }
                L.e("实时刷新成功");
                view.showNotifyTrack(data);
            }
            @Override
            public void onError() {
                L.e("实时刷新失败");
                view.startRealTimeLoc();
            }
        });
    }
}
