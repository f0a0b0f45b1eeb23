/*
 * Fetches the fill records for a report name and id and passes them to NewTypeFillRecordActivity,
 * which then shows the records, an empty state or an error state. onDestroy passes this presenter
 * to HttpHelper.stop.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.filldata.m.NewTypeFillRecordBean;
import com.brinotia.v30.models.filldata.v.NewTypeFillRecordActivity;

public class NewTypeFillRecordPresenter implements IPresenter {
    private NewTypeFillRecordActivity view;

    public NewTypeFillRecordPresenter(NewTypeFillRecordActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getFillRecord(String report_name,String id){
        HttpHelper.getInstance().getNewTypeFillRecord(report_name, id, this, new HttpCallback<NewTypeFillRecordBean>() {
            @Override
            public void onSucess(NewTypeFillRecordBean data) {
                L.e("记录数据:"+new Gson().toJson(data));
                // A null data list counts as a failure and goes to onError, while an empty list
                // shows the empty state. A non-empty list, e.g. three records, is shown as it is.
                if(data.getData()!=null) {
                    if (data.getData().size()>0) {
                        view.showRecord(data.getData());
                    }else{
                        view.showEmpty();
                    }
                }else{
                    onError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }
}
