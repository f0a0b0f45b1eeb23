/*
 * Loads the factory list and paged message-configuration lists for MessageAlarmRecordActivity
 * through HttpHelper. Each request passes this presenter as its tag, which onDestroy hands to the
 * loader's stop. loadMessageListData stores the first page and passes that list to the view.
 * loadMoreMessageData appends later pages to the same list and only signals the view, so the first
 * page must have loaded before paging. Null bodies and empty pages each pick their own view state.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MessageConfigModel;
import com.brinotia.v30.models.warning.v.MessageAlarmRecordActivity;

import java.util.List;

/**
 * 短信配置列表
 */
public class MessageConfigPresenter implements IPresenter {

    private MessageAlarmRecordActivity view;
    /**
     * Assigned by the first-page load and grown in place by loadMoreMessageData; the object passed
     * to showMessageConfigList is this same list.
     */
    private List<MessageConfigModel.DataBean> dataBeans;

    public MessageConfigPresenter(MessageAlarmRecordActivity activity) {
        view = activity;
    }

    @Override
    public void onDestroy() {
        // Stops the loader's requests registered under this presenter, the tag every call below
        // passes.
        HttpLoaderStratergy.getLoader().stop(this);
    }

    public void loadFactoryList(){
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                L.e("短信配置厂列表请求成功" + new Gson().toJson(data));

                if (data == null){
                    onError();
                    return;
                }

                // Only a non-empty factory list reaches initParams; an empty one leaves the view's
                // filters untouched.
                if (data.data.size() > 0){
                    view.initParams(data);
                }
            }

            @Override
            public void onError() {
                L.e("处理记录厂列表请求失败");
            }
        });
    }

    public void loadMessageListData(String userFacId, String statusCode, int page){
        HttpHelper.getInstance().getMessageConfigData(userFacId,statusCode,page, this, new HttpCallback<MessageConfigModel>() {
            @Override
            public void onSucess(MessageConfigModel data) {
                L.e("短信配置列表请求成功" + new Gson().toJson(data));
                if (data != null) {
                    // A page with zero entries shows the empty state and leaves dataBeans as it
                    // was.
                    if (data.data.size() == 0){
                        view.showEmpty();
                    }else {
                        dataBeans = data.data;
                        view.showMessageConfigList(dataBeans);
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                L.e("短信配置列表请求成功");
                view.showLoadError();
            }
        });
    }

    public void loadMoreMessageData(String userFacId, String statusCode, int page){
        HttpHelper.getInstance().getMessageConfigData(userFacId, statusCode,page, this, new HttpCallback<MessageConfigModel>() {
            @Override
            public void onSucess(MessageConfigModel data) {
                if (data != null){
                    if (data.data.size() > 0){
                        // Adds to the list earlier given to the view, e.g. 10 rows from page 1
                        // plus 10 from page 2 gives 20 rows when showMoreData runs.
                        dataBeans.addAll(data.data);
                        view.showMoreData();
                    }else {
                        // An empty later page means the last page was already reached, so the view
                        // shows its no-more-data state.
                        view.showNoData();
                    }
                }
            }

            @Override
            public void onError() {
                view.showLoadError();
            }
        });
    }

}
