/*
 * Loads real-time factory data for the factory list screen and tells that screen which state to
 * show. getRealTimeData shows loading first; on a non-empty result it switches to the success
 * state, then hands over the list. onDestroy stops the requests registered under this presenter.
 */
package com.brinotia.v30.models.realtimemonitor.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.realtimemonitor.m.RealTimeData;
import com.brinotia.v30.models.realtimemonitor.v.FactoryListActivity;

import java.util.ArrayList;

public class FactoryListPresenter implements IPresenter {
    private FactoryListActivity view;

    public FactoryListPresenter(FactoryListActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getRealTimeData() {
        view.showLoading();
        HttpHelper.getInstance().getRealTimeData(this, new HttpCallback<ArrayList<RealTimeData>>() {

            @Override
            public void onSucess(ArrayList<RealTimeData> realTimeDataList) {
                // Null and empty results go through onError, so the screen shows the same
                // load-error state as a failed request.
                if (realTimeDataList == null) {
                    onError();
                    return;
                }
                if (realTimeDataList.isEmpty()) {
                    onError();
                    return;
                }
                FactoryListPresenter.this.view.showSuccess();
                FactoryListPresenter.this.view.showRealTimeData(realTimeDataList);
            }

            @Override
            public void onError() {
                FactoryListPresenter.this.view.showLoadError();
            }
        });
    }
}
