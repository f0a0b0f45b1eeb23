/*
 * Fetches the fill items for a named report and submits a filled form for it, passing each outcome
 * to NewFormActivity. Each request is issued with this presenter as an argument, and onDestroy
 * hands the same object to HttpHelper.stop, so the activity should call onDestroy when it is
 * destroyed.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.filldata.m.NewFillDataListBean;
import com.brinotia.v30.models.filldata.m.SubmitBean;
import com.brinotia.v30.models.filldata.v.NewFormActivity;

import java.util.Map;

public class NewFormPresenter implements IPresenter {
    private NewFormActivity view;

    public NewFormPresenter(NewFormActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getFillDataList(String report_name){
        HttpHelper.getInstance().getNewFillDataList(report_name,this,new HttpCallback<NewFillDataListBean>() {
            @Override
            public void onSucess(NewFillDataListBean data) {
                // A null response goes to onError, so the view shows its error state. A non-null
                // response with an empty list shows the empty state instead.
                if (data != null) {
                    if (data.getList().size() > 0) {
                        L.e("填报项请求成功:" + new Gson().toJson(data));
                        view.showFillData(data.getList());
                    }else{
                        view.showEmpty();
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    public void sbumitFillData(Map<String,String> fillData , String report_name) {
        HttpHelper.getInstance().submitFormData(fillData, report_name,this, new HttpCallback<SubmitBean>() {
            @Override
            public void onSucess(SubmitBean data) {
                // Only a flag equal to the string "true" counts as saved. Any other value,
                // including null, keeps the form open with a retry toast, while success closes the
                // activity.
                if ("true".equals(data.flag)) {
                    L.e("保存成功");
                    T.showToast(view, "提交成功");
                    view.finish();
                } else {
                    L.e("保存失败");
                    T.showToast(view, "保存失败，请重新提交");
                }
            }

            @Override
            public void onError() {
                L.e("保存失败");
                T.showToast(view, "提交失败,请重新提交");
            }
        });
    }
}
