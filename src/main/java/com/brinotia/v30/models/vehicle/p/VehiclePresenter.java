/*
 * Loads the vehicle list for VehicleInformationActivity. It shows the loading layout, then either
 * the error layout or the filtered list. A null reply and an empty reply both take the error path,
 * so no empty list is shown for them.
 */
package com.brinotia.v30.models.vehicle.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.vehicle.model.VehcileInformationBean;
import com.brinotia.v30.models.vehicle.v.VehicleInformationActivity;

import java.util.ArrayList;

public class VehiclePresenter implements IPresenter {
    private VehicleInformationActivity view;

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public VehiclePresenter(VehicleInformationActivity view) {
        this.view = view;

    }


    /**
     * 获取车辆列表
     */
    public void loadVehicleInformation() {
        view.showloading();
        HttpHelper.getInstance().getVehicleInformation(this, new HttpCallback<ArrayList<VehcileInformationBean>>() {
            @Override
            public void onSucess(ArrayList<VehcileInformationBean> data) {
                if (data == null) {
                    onError();
                    return;
                }
                if (data.isEmpty()) {
                    onError();
                    return;
                }
                // Walks from the end so that removing index i does not shift items still to be
                // checked. For example, removing index 3 of 5 leaves 0 to 2 in place. Records with
                // delFlag 0 are dropped; if all are dropped, the empty list is still shown.
                for (int i=data.size()-1;i>=0;i--) {
                    if (data.get(i).delFlag==0) {
                        data.remove(i);
                    }
                }
                view.showVehicleList(data);
            }
            @Override
            public void onError() {
                L.e("加载错误");
                view.showLoadError();
            }
        });
    }
}
