/*
 * Fetches the factory list and power consumption data through the shared HttpHelper and hands each
 * result to the PowerFragment it was built with. Every request passes this presenter to
 * HttpHelper, and onDestroy passes the same object to stop. Failed requests and factory-list
 * replies whose code is not 200 both end in the fragment's showError.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.PowerOrMedicineDataRet;
import com.brinotia.v30.models.analysis.v.PowerFragment;
import com.brinotia.v30.models.warning.m.FactoryListModel;

/**
 * 耗电量表现层
 */

public class PowerPresenter implements IPresenter {
    private PowerFragment fragment;

    public PowerPresenter(PowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // A reply that arrives but carries a code other than 200 takes the same path as a
                // network failure.
                if (data.code != 200) {
                    onError();
                    return;
                }
                fragment.showLoadFactoryListSucess(data.data);
            }

            @Override
            public void onError() {
                fragment.showError();
            }
        });
    }

    /**
     * 加载耗电量数据
     *
     * @param factoryId 牧场id
     * @param startDate 起始时间
     * @param endDate   结束时间
     * @param datatype  数据类型
     */
    public void loadPowerConsumeData(String factoryId, String startDate, String endDate, String datatype) {
        // The loading state is shown before the request is sent, and the whole reply object goes
        // to showSucess as received.
        fragment.showLoading();
        HttpHelper.getInstance().getPowerConsumeData(factoryId, startDate, endDate, datatype, this, new HttpCallback<PowerOrMedicineDataRet>() {
            @Override
            public void onSucess(PowerOrMedicineDataRet data) {
                fragment.showSucess(data);
            }

            @Override
            public void onError() {
                fragment.showError();
            }
        });
    }
}
