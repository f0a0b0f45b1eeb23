/*
 * Backs MessageRecordActivity. It loads a first page of message records filtered by name and
 * department, appends further pages, and fetches the recipients the view caches. Every request is
 * tagged with this presenter so onDestroy can stop them together. The first-page load stores the
 * returned list and passes it to the view. The load-more path adds later pages to that stored list
 * and only signals the view, so a first page must arrive before paging. Record-load failures end
 * in showError, while recipient failures are only logged.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.MessageRecipientModel;
import com.brinotia.v30.models.warning.m.MessageRecordListModel;
import com.brinotia.v30.models.warning.v.MessageRecordActivity;

import java.util.List;

/**
 * 短信记录
 */
public class MessageReportPresenter implements IPresenter {

    /**
     * Set once by the constructor and used by every callback below.
     */
    private final MessageRecordActivity view;
    /**
     * Holds the rows shown so far; replaced on each non-empty first-page load and extended by
     * loadMoreMessageData.
     */
    private List<MessageRecordListModel.DataBean> dataBeans;

    public MessageReportPresenter(MessageRecordActivity activity) {
        view = activity;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }

    public void loadMessageData(String selectName, int page, String creDept){

        HttpHelper.getInstance().loadMessageRecord(selectName,page, creDept, this, new HttpCallback<MessageRecordListModel>() {
            @Override
            public void onSucess(MessageRecordListModel data) {
                if (data != null){
                    L.e("短信记录请求成功" + new Gson().toJson(data));
                    // A non-empty page replaces the stored list, while an empty first page shows
                    // the empty state and keeps the earlier list.
                    if (data.data.size() > 0){
                        dataBeans = data.data;
                        view.showMessageList(dataBeans);
                    }else {
                        view.showEmpty();
                    }
                }else {
                   view.showError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    public void loadMoreMessageData(String selectName, int page, String creDept){
        HttpHelper.getInstance().loadMessageRecord(selectName, page, creDept, this, new HttpCallback<MessageRecordListModel>() {
            @Override
            public void onSucess(MessageRecordListModel data) {
                if (data != null){
                    L.e("更多短信记录请求成功" + new Gson().toJson(data));
                    if (data.data.size() > 0){
                        // Grows the list already passed to showMessageList in place, which is why
                        // showMoreData takes no argument.
                        dataBeans.addAll(data.data);
                        view.showMoreData();
                    }else {
                        // An empty later page signals the end, e.g. requesting page 4 when only 3
                        // pages of records exist.
                        view.showNoData();
                    }
                }else {
                    // A null body is treated like a failed request and shows the error state.
                    onError();
                }
            }

            @Override
            public void onError() {
               view.showError();
            }
        });
    }

    public void loadRecipient(){
        HttpHelper.getInstance().loadMessageRecipient(this, new HttpCallback<MessageRecipientModel>() {
            @Override
            public void onSucess(MessageRecipientModel data) {
                if (data != null){
                    L.e("短信接收人请求成功" + new Gson().toJson(data));
                    // Only a non-empty recipient list reaches cacheData; empty or failed loads
                    // leave the view's cache as it was and just log.
                    if (data.data.size() > 0){
                       view.cacheData(data.data);
                    }else {
                        L.e("接收人数据为空");
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                L.e("接收人请求失败");
            }
        });
    }
}
