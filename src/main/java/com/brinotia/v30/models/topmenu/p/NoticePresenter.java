/*
 * Loads pages of notices for a factory and date into the notice screen. It stores the first page's
 * list and appends later pages into it, so showMoreData needs no argument. After a first page with
 * records it saves the first record's creation time through SPHelper; load-more pages never update
 * that saved time. A null reply or list is handled as an error, and load-more depends on a first
 * load having stored the list.
 */
package com.brinotia.v30.models.topmenu.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.topmenu.m.NoticeDataModel;
import com.brinotia.v30.models.topmenu.v.NoticeActivity;

import java.util.List;

public class NoticePresenter implements IPresenter {
    private NoticeActivity v;
    private List<NoticeDataModel.DataBean> dataBeans;

    public NoticePresenter(NoticeActivity v) {
        this.v = v;
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadNoticeList(String factoryId, String dateTime,int page) {
        //请求数据
        HttpHelper.getInstance().getNoticeData(factoryId, dateTime,page, this, new HttpCallback<NoticeDataModel>() {
            @Override
            public void onSucess(NoticeDataModel data) {

                if (data != null && data.data != null) {
                    if (data.data.size()==0) {
                        v.showNoData();
                    } else if (data.data.size() > 0) {
                        L.e("通知公告数据请求成功" + new Gson().toJson(data));
                        dataBeans = data.data;
                        v.showNoticeList(dataBeans);
                        // Index 0 always exists here because this branch requires a non-empty
                        // list.
                        SPHelper.getInstance().saveNoticeTime(v, dataBeans.get(0).creTime);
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
                L.e("通知公告请求失败");
            }
        });
    }

    public void loadMoreNoticeData(String factoryId, String dateTime,int page) {

        //继续加载更多
        HttpHelper.getInstance().getNoticeData(factoryId, dateTime,page, this, new HttpCallback<NoticeDataModel>() {
            @Override
            public void onSucess(NoticeDataModel data) {

                if (data != null && data.data != null) {
                    if (data.data.size() > 0) {
                        L.e("通知加载更多数据成功");

                        // Appends into the list passed to showNoticeList, so the view sees the new
                        // rows after showMoreData.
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
}
