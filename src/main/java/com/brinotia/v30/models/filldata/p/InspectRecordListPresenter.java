/*
 * Loads pages of inspection records and the list of sections for InspectRecordListActivity. The
 * first-page load and the section load show loading first, then choose among the error, empty and
 * list views. loadMoreInspectRecordList shows no loading view and passes its result on for
 * appending, even when it is empty. The caller supplies the page number on each call, so this
 * class keeps no paging state.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.filldata.m.FactoryListFillBean;
import com.brinotia.v30.models.filldata.m.InspectRecordResult;
import com.brinotia.v30.models.filldata.v.InspectRecordListActivity;

public class InspectRecordListPresenter implements IPresenter {

    private InspectRecordListActivity v;

    public InspectRecordListPresenter(InspectRecordListActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadInspectRecordList(String deptTable, int page) {
        v.showloading();
        HttpHelper.getInstance().getInspectRecordList(deptTable, page, this, new HttpCallback<InspectRecordResult>() {
            @Override
            public void onSucess(InspectRecordResult data) {
                L.e("data==" + new Gson().toJson(data));

                // First page: an empty data list shows the empty state, a missing one the load
                // error.
                if (data == null || data.data == null) {
                    onError();
                } else if (data.data.isEmpty()) {
                    v.showEmpty();
                } else {
                    v.showInspectRecordList(data.data);
                }
            }

            @Override
            public void onError() {
                L.e("请求失败");
                v.showLoadError();
            }
        });
    }

    public void loadMoreInspectRecordList(String deptTable, int page) {
        HttpHelper.getInstance().getInspectRecordList(deptTable, page, this, new HttpCallback<InspectRecordResult>() {
            @Override
            public void onSucess(InspectRecordResult data) {
                // Unlike the first-page load, an empty list here is not turned into the empty
                // state; it goes to showInspectRecordListMore as it is.
                if (data == null || data.data == null) {
                    onError();
                    return;
                }
                v.showInspectRecordListMore(data.data);
            }

            @Override
            public void onError() {
                // A failed next page shows the same load-error view as a failed first page.
                v.showLoadError();
            }
        });
    }

    public void loadFactoryList() {
        v.showloading();
        HttpHelper.getInstance().getFactoryListFill(this, new HttpCallback<FactoryListFillBean>() {
            @Override
            public void onSucess(FactoryListFillBean data) {
                // Only a null reply counts as an error here. A missing or empty section list shows
                // the empty view, whereas InspectFillPresenter treats the same case as a load
                // error.
                if (data == null) {
                    onError();
                } else if (data.list == null || data.list.isEmpty()) {
                    v.showEmpty();
                } else {
                    v.showFactoryFillList(data.list);
                }
            }

            @Override
            public void onError() {
                v.showLoadError();
            }
        });
    }
}
