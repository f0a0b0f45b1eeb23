/*
 * Fetches one alarm record's details through HttpHelper and routes the result to
 * DisposeRecordDetailActivity. A non-null reply goes to showDetail, while a null reply or a failed
 * request goes to showNoData. onDestroy asks the shared loader to stop work tied to this
 * presenter.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.DisposeRecordDetailModel;
import com.brinotia.v30.models.warning.v.DisposeRecordDetailActivity;

public class DisposeRecordDetailPresenter implements IPresenter {

    private final DisposeRecordDetailActivity view;

    public DisposeRecordDetailPresenter(DisposeRecordDetailActivity activity) {
        view = activity;
    }

    @Override
    public void onDestroy() {
        // The presenter passed here is the same object each HttpHelper call receives, so requests
        // still in flight are matched to it.
        HttpLoaderStratergy.getLoader().stop(this);
    }


    //加载处理记录详情数据
    public void getRecordDetailData(String alarmId) {
        HttpHelper.getInstance().getRecordDetail(alarmId, this, new HttpCallback<DisposeRecordDetailModel>() {
            @Override
            public void onSucess(DisposeRecordDetailModel data) {
                L.e("记录详情请求成功"+new Gson().toJson(data));
                // A null body is routed through onError, so it ends in the same no-data state as a
                // failed request.
                if (data != null){
                    view.showDetail(data);
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                view.showNoData();
            }
        });
    }
}
