/*
 * Loads the list of fill menus for FillDataListActivity and sets its success, empty or error
 * state. A reply counts as success only when it is non-null with code 200. Then a non-empty data
 * list is shown and an empty one shows the empty view, while anything else shows the error view.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.filldata.m.FillDataListBean;
import com.brinotia.v30.models.filldata.v.FillDataListActivity;

public class FillDataListPresenter implements IPresenter {

    private FillDataListActivity v;

    public FillDataListPresenter(FillDataListActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        // Each request is started with this presenter as its first argument, and the same object
        // is passed to stop when the view is destroyed.
        HttpHelper.getInstance().stop(this);
    }

    public void getFillDataList(){
        HttpHelper.getInstance().getFillMenus(this, new HttpCallback<FillDataListBean>() {
            @Override
            public void onSucess(FillDataListBean data) {
                if (data != null && data.getCode() == 200) {
                    L.e("数据加载成功:"+new Gson().toJson(data));
                    if (data.getData().size() > 0) {
                        v.showSuccess(data.getData());
                    } else {
                        v.showEmpty();
                    }
                } else {
                    // A null reply or a non-200 code reuses onError, so both failure paths show
                    // the same error view.
                    onError();
                }
            }

            @Override
            public void onError() {
                v.showError();
            }

        });



    }

}
