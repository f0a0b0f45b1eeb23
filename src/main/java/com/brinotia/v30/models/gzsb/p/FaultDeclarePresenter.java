/*
 * Feeds the fault declaration list screen with paged results and the factory list. loadFaultList
 * replaces the cached rows and hands that list to the activity. loadMoreFaultData appends later
 * pages into the same cached list, so it needs a successful first load to have set rows. onDestroy
 * only stops the requests tagged with this presenter.
 */
package com.brinotia.v30.models.gzsb.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.gzsb.m.FaultDeclareModel;
import com.brinotia.v30.models.gzsb.v.FaultDeclareActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

public class FaultDeclarePresenter implements IPresenter {
    private FaultDeclareActivity activity;
    /**
     * This is the list object given to showFaultList. Later pages are appended to it in place,
     * never swapped for a new list.
     */
    private List<FaultDeclareModel.DataBean.RowsBean> rows;

    public FaultDeclarePresenter(FaultDeclareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFaultList(int page, String deptId, String userId) {
        HttpHelper.getInstance().getFaultDeclareList(this, page, deptId, userId, new HttpCallback<FaultDeclareModel>() {
            @Override
            public void onError() {
                activity.showError();
            }

            @Override
            public void onSucess(FaultDeclareModel data) {
                // With status 200, data.data is expected to be present. An empty page shows the
                // empty state, and a null or non-200 response goes through onError to showError.
                if (data != null && data.status == 200) {
                    rows = data.data.rows;
                    L.e("故障申报列表请求成功" + new Gson().toJson(data));
                    if (rows.size() > 0) {
                        activity.showFaultList(rows);
                    } else {
                        activity.showEmpty();
                    }
                } else {
                    onError();
                }
            }

        });
    }

    public void loadMoreFaultData(int page, String deptId, String userId) {
        HttpHelper.getInstance().getFaultDeclareList(this, page, deptId, userId, new HttpCallback<FaultDeclareModel>() {
            @Override
            public void onError() {
                activity.showError();
            }

            @Override
            public void onSucess(FaultDeclareModel data) {
                if (data != null && data.status == 200) {
                    L.e("故障申报列表请求成功" + new Gson().toJson(data));
                    // For example, if page 1 gave 10 rows and page 2 returns 10, rows grows in
                    // place to 20 and showMoreData receives nothing. An empty page means there are
                    // no more rows.
                    if (data.data.rows.size() > 0) {
                        rows.addAll(data.data.rows);
                        activity.showMoreData();
                    } else {
                        activity.showNoMoreData();
                    }
                } else {
                    // A non-200 response while paging reports through showLoadMoreError, while a
                    // transport failure still reaches showError.
                    activity.showLoadMoreError();
                }
            }

        });
    }

    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            // A failure is only logged, so the factory pop-up simply does not appear.
            @Override
            public void onError() {
                L.e("厂列表请求失败");
            }

            @Override
            public void onSucess(FactoryListModel data) {
                if (data != null) {
                    L.e("厂列表请求成功");
                    activity.showSelectFactoryPop(data.data);
                }
            }
        });
    }
}
