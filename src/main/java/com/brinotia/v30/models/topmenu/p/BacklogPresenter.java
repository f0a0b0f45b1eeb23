/*
 * Fetches pages of backlog items for a user and date and drives the backlog screen. The first
 * page's list is kept and the whole reply goes to the view, while later pages are appended into
 * that kept list. Only a null reply counts as a failure; a missing list shows the no-data state.
 * Load-more requires a prior first load that returned items.
 */
package com.brinotia.v30.models.topmenu.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.v.BacklogActivity;

import java.util.List;

public class BacklogPresenter implements IPresenter {
    private BacklogActivity v;
    private List<BacklogDataModel.DataBean> dataBeans;

    public BacklogPresenter(BacklogActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadBacklogList(String userId, String dateTime,int page) {
        //请求数据
        HttpHelper.getInstance().getBacklogData(userId,dateTime,page, this, new HttpCallback<BacklogDataModel>() {
            @Override
            public void onSucess(BacklogDataModel data) {
                if (data != null) {
                    // An empty list and a null list both lead to showNoData; only a null reply
                    // reaches onError.
                    if (null != data.data && data.data.size() == 0) {
                        L.e("暂无待办事项");
                        v.showNoData();
                    } else if (null != data.data&& data.data.size() > 0) {
                        L.e("待办事项列表数据请求成功" + new Gson().toJson(data));
                        dataBeans = data.data;
                        // The view receives the whole model, and its data field is the same list
                        // that later pages are appended to.
                        v.showBacklogList(data);
                    } else {
                        v.showNoData();
                    }
                } else {
                    onError();
                }

            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }

    public void loadMoreBacklogData(String userId, String dateTime,int page) {

        //继续加载更多
        HttpHelper.getInstance().getBacklogData(userId, dateTime,page, this, new HttpCallback<BacklogDataModel>() {
            @Override
            public void onSucess(BacklogDataModel data) {

                if (data != null) {
                    if (null != data.data && data.data.size() > 0) {
                        L.e("待办事项列表分页加载成功");
                        dataBeans.addAll(data.data);
                        v.showMoreData();
                    } else {
                        // A null or empty further page shows a toast before showEmpty, and the
                        // kept list is left unchanged.
                        T.showToast(v, "没有更多数据！");
                        v.showEmpty();
                    }
                } else {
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
