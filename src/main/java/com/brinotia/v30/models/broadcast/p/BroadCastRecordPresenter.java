/*
 * Loads data for the broadcast record list screen: the factory list for its filters, the recipient
 * list, and paged broadcast records filtered by department, parameter code and time range. The
 * first page replaces dataBeans and is handed to the activity; later pages are appended to that
 * same list and the activity is only told more data arrived. So loadRecordList must succeed with a
 * non-empty page before loadMoreRecordList is called. An empty first page shows the empty state,
 * and an empty later page marks the end of the list.
 */
package com.brinotia.v30.models.broadcast.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.BroadCastListModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.v.BroadCastRecordActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

public class BroadCastRecordPresenter implements IPresenter {
    private BroadCastRecordActivity v;
    /**
     * The list last handed to showBroadcastList; later pages are added to it in place, so the view
     * sees them only through this same object.
     */
    private List<BroadCastListModel.DataBean> dataBeans;

    public BroadCastRecordPresenter(BroadCastRecordActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // A null reply is logged as a failure; an empty factory list leaves the filters
                // unset.
                if (data == null) {
                    onError();
                    return;
                }
                if (data.data.size() > 0) {
                    v.initParams(data);
                }
            }

            @Override
            public void onError() {
                L.e("厂类表请求失败");
            }
        });
    }

    /**
     * page goes to HttpHelper unchanged; no page counter is kept here, so the caller advances it.
     */
    public void loadRecordList(String deptId, String paramCode, String startTime, String endTime, int page) {
        HttpHelper.getInstance().getRecordListData(deptId, paramCode, startTime, endTime, page, this, new HttpCallback<BroadCastListModel>() {
            @Override
            public void onSucess(BroadCastListModel data) {
                L.e("播报助手列表请求成功");

                if (data == null) {
                    onError();
                    return;
                }
                if (data.data.size() == 0) {
                    v.showEmpty();
                } else {
                    // Keep the reference so loadMoreRecordList can append to the list the view was
                    // given.
                    dataBeans = data.data;
                    v.showBroadcastList(dataBeans);
                }

            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }

    public void loadMoreRecordList(String deptId, String paramCode, String startTime, String endTime, int page) {
        HttpHelper.getInstance().getRecordListData(deptId, paramCode, startTime, endTime, page, this, new HttpCallback<BroadCastListModel>() {
            @Override
            public void onSucess(BroadCastListModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                if (data.data.size() > 0) {
                    L.e("更多数据请求成功");
                    // showMoreData carries no rows, so the view must redraw from the list it
                    // already holds.
                    dataBeans.addAll(data.data);
                    v.showMoreData();
                } else {
                    // An empty page means no further records match the current filters.
                    v.showNoMoreData();
                }

            }

            @Override
            public void onError() {
                // A failed later page only toasts, leaving the rows already shown in place.
                T.showToast(v, "请求更多数据失败");
            }
        });
    }

    /**
     * Unlike the add screen's loadSender, the department id comes from the caller rather than the
     * user's department type; a null reply is ignored.
     */
    public void loadRecipient(String deptId) {
        HttpHelper.getInstance().getRecipientData(deptId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel data) {
                if (data != null) {
                    L.e("接收人：：" + new Gson().toJson(data));
                    v.showRecipientList(data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
