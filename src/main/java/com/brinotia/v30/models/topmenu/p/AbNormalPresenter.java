/*
 * Loads pages of alarm records for a user and date through HttpHelper and pushes them to the alarm
 * screen. The first-page call stores the returned list and hands that same list to the view.
 * Load-more calls append later pages into it and only tell the view to refresh, so a first load
 * with records must succeed before any load-more. Requests carry the presenter so onDestroy can
 * stop them.
 */
package com.brinotia.v30.models.topmenu.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.topmenu.m.AbnormalModel;
import com.brinotia.v30.models.topmenu.v.AbnormalActivity;

import java.util.List;

public class AbNormalPresenter implements IPresenter {
    private AbnormalActivity v;
    /**
     * Null until a first page with records arrives; after that it is the same list the view was
     * given.
     */
    private List<AbnormalModel.DataBean> dataBeans;

    public AbNormalPresenter(AbnormalActivity v) {
        this.v = v;
    }

    public void LoadAbnormalData(String userId, String dateTime,int page) {
        //请求数据
        HttpHelper.getInstance().getAbnormalData(userId, dateTime,page, this, new HttpCallback<AbnormalModel>() {
            @Override
            public void onSucess(AbnormalModel data) {

                // A null body or a null list is routed to onError, so the view shows its error
                // state.
                if (data != null && data.data != null) {
                    if (data.data.size()==0) {
                        v.showNoData();
                    } else if (data.data.size() > 0) {
                        L.e("异常报警数据请求成功" + new Gson().toJson(data));
                        dataBeans = data.data;
                        v.showAbnormalList(dataBeans);
                    } else {
                        v.showEmpty();
                    }
                } else {
                    onError();
                }

            }

            @Override
            public void onError() {
                v.showError();
                L.e("异常报警数据请求失败");
            }
        });
    }

    public void LoadMoreAbnormalData(String userId, String dateTime,int page) {

        //继续加载更多
        HttpHelper.getInstance().getAbnormalData(userId, dateTime,page, this, new HttpCallback<AbnormalModel>() {
            @Override
            public void onSucess(AbnormalModel data) {

                if (data != null && data.data != null) {
                    if (data.data.size() > 0) {
                        L.e("异常报警：加载更多数据成功");

                        // Appends into the list the view already holds, so showMoreData needs no
                        // argument; for example, a first page of 10 and a next page of 10 leave 20
                        // entries.
                        dataBeans.addAll(data.data);
                        v.showMoreData();
                    } else {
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

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }
}
