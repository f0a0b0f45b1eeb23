/*
 * Loads the factory list and consumption data for the medicine fragment, with both failures
 * reported through view.showError. loadPowerConsumeData shows loading, then calls
 * getMedicineConsumeData with the factory, date range and datatype. onDestroy stops requests owned
 * by this presenter.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.PowerOrMedicineDataRet;
import com.brinotia.v30.models.analysis.v.MedicineFragment;
import com.brinotia.v30.models.warning.m.FactoryListModel;

public class MedicinePresenter implements IPresenter {
    private MedicineFragment view;

    public MedicinePresenter(MedicineFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // Any code other than 200 is routed to onError, which here reaches the view.
                if (data.code != 200) {
                    onError();
                    return;
                }
                view.showLoadFactoryListSucess(data.data);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    public void loadPowerConsumeData(String factoryId, String startDate, String endDate, String datatype) {
        view.showLoading();
        HttpHelper.getInstance().getMedicineConsumeData(factoryId, startDate, endDate,datatype, this, new HttpCallback<PowerOrMedicineDataRet>() {
            @Override
            public void onSucess(PowerOrMedicineDataRet data) {
                // The response goes to the view with no null or code check, so any checking is
                // left to showSucess.
                view.showSucess(data);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
